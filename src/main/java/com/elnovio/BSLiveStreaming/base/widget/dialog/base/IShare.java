/*
 * Groups three sharing callbacks: a friend or timeline choice with a continue check, a success
 * notice, and show and dismiss events.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

public interface IShare {

    interface CustomShare {
        void friend();
        void timeline();
        boolean isGoOn();
    }

    interface SuccessNotice {
        /**
         * Called after the user has shared successfully.
         */
        void shareSuccess();
    }

    interface ShareLife {
        void onShow();
        void onDissmiss();
    }

}
