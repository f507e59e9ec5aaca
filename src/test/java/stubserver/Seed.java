package stubserver;

/** Test set-up of server state that the home screens only read: a round's end, its draws, a frozen anchor. */
public final class Seed {

    private Seed() {
    }

    /** Ends the round after a run of the given minutes, as the live room would. */
    public static void end(LiveServer s, String roundId, int minutes) {
        synchronized (s.store) {
            Store.Round r = s.store.rounds.get(Integer.parseInt(roundId));
            r.status = 5;
            r.realEnd = System.currentTimeMillis();
            r.realBegin = r.realEnd - minutes * 60000L;
        }
    }

    /** Adds a drawn lucky draw to the round, won by the accounts of these +86 numbers; its id. */
    public static String draw(LiveServer s, String roundId, String prize, String... winners) {
        synchronized (s.store) {
            Store.Draw d = new Store.Draw();
            d.id = s.store.nextDraw++;
            d.round = s.store.rounds.get(Integer.parseInt(roundId));
            d.prize = prize;
            d.slogan = "感谢支持";
            d.winNum = winners.length;
            d.created = System.currentTimeMillis();
            for (String mobile : winners) {
                d.winners.add(s.store.accounts.get(Store.key("+86", mobile)));
            }
            d.round.draws.add(d);
            s.store.draws.put(d.id, d);
            return String.valueOf(d.id);
        }
    }

    /** Freezes the anchor account of this +86 number (anchor status 3), as the platform's staff would. */
    public static void freeze(LiveServer s, String mobile) {
        synchronized (s.store) {
            s.store.accounts.get(Store.key("+86", mobile)).anchorStatus = 3;
        }
    }
}
