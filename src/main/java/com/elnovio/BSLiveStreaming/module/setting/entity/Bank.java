/*
 * One bank entry: the name shown by BankListViewHolder, plus its id.
 */
package com.elnovio.BSLiveStreaming.module.setting.entity;

public class Bank {

    public String name;
    public String bank_id;
}
