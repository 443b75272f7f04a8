/*
 * Represents one ranking row for a baby, with ids, picture, nickname, sex, rank, change, rank type
 * and time, together with the ResponseBean flag and msg. The public list field lets the same class
 * act as the response wrapper whose list holds the rows. Every value is a string as received, so
 * any ordering or arithmetic needs parsing first.
 */
package com.melravio.babycould.model;

import java.util.List;

public class RankBean extends ResponseBean {

    private String id;
    private String phone;
    /**
     * 孩子ID
     */
    private String baby_id;
    /**
     * 孩子头像
     */
    private String baby_pic;
    /**
     * 用户昵称
     */
    private String nick;
    private String sex;
    /**
     * 排行
     */
    private String rank;
    private String change;

    private String rankType;
    private String time;
    public List<RankBean> list;


    public RankBean() {
    }

    /**
     * Assigns arguments in declaration order; because every parameter is a String, swapping two of
     * them, such as rank and change, still compiles.
     */
    public RankBean(String id, String phone, String baby_id, String baby_pic, String nick, String sex, String rank, String change, String rankType, String time) {
        this.id = id;
        this.phone = phone;
        this.baby_id = baby_id;
        this.baby_pic = baby_pic;
        this.nick = nick;
        this.sex = sex;
        this.rank = rank;
        this.change = change;
        this.rankType = rankType;
        this.time = time;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public String getBaby_pic() {
        return baby_pic;
    }

    public String getChange() {
        return change;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returned as text: compared as strings, "10" sorts before "9", so parse it to an int before
     * ranking or sorting.
     */
    public String getRank() {
        return rank;
    }

    public String getRankType() {
        return rankType;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public void setBaby_pic(String baby_pic) {
        this.baby_pic = baby_pic;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints only baby_id, baby_pic, nick, sex, rank and change; id, phone, rankType, time and
        // list do not appear.
        return "RankBean{" +
                "baby_id='" + baby_id + '\'' +
                ", baby_pic='" + baby_pic + '\'' +
                ", nick='" + nick + '\'' +
                ", sex='" + sex + '\'' +
                ", rank='" + rank + '\'' +
                ", change='" + change + '\'' +
                '}';
    }
}
