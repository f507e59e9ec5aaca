package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

/**
 * Every counter is a String, even where the field comment says int or float. Gson reads JSON
 * numbers into these fields, and callers must parse them.
 */
public class LiveRound implements Serializable {

    public String views_num;//	int	当前在看人数
    public String views_person;//	int	累积观看人数
    public String comment_num;//	int	互动总数
    public String like_num;//	其实就是收藏
    public String pay_num;// 	int	销售额
    public String like_person;// 	int	收藏人数
    public String comment_person;//	int	评论人数
    public String share_person;
    public String share_num;
    public String add_person;//	int	新增粉丝数
    public String gmv;//	float	成交金额
    public String goods_num;//	int	售出商品数
    public String max_person;
    public String pay_person;// int	成交人数
    public String unit_price;// 	float	客单价
    public String payed_person_num;




}
