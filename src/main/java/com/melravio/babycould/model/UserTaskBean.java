/*
 * Describes one user task as seven String fields on top of ResponseBean, and also serves as the
 * list wrapper, since usertasks holds further UserTaskBean items. An object is built either empty
 * and filled through setters or all at once through the seven-argument constructor.
 */
package com.melravio.babycould.model;

import java.util.List;

public class UserTaskBean extends ResponseBean {
    private String t_id;
    private String ut_status;
    private String name;
    private String intr;
    private String reward;
    private String pic;
    private String time;

    /**
     * Public and read or written directly; null until assigned.
     */
    public List<UserTaskBean> usertasks;

    public UserTaskBean() {
    }

    /**
     * Arguments follow the order in which the fields are declared, all Strings, so swapping two of
     * them still compiles.
     */
    public UserTaskBean(String t_id, String ut_status, String name, String intr, String reward, String pic, String time) {
        this.t_id = t_id;
        this.ut_status = ut_status;
        this.name = name;
        this.intr = intr;
        this.reward = reward;
        this.pic = pic;
        this.time = time;
    }

    public String getIntr() {
        return intr;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getReward() {
        return reward;
    }

    public String getT_id() {
        return t_id;
    }

    public String getTime() {
        return time;
    }

    public String getUt_status() {
        return ut_status;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUt_status(String ut_status) {
        this.ut_status = ut_status;
    }

    /**
     * Quotes each field and appends usertasks, whose elements print through this same method, so a
     * wrapper's output contains every task's fields.
     */
    @Override
    public String toString() {
        return "UserTaskBean{" +
                "t_id='" + t_id + '\'' +
                ", ut_status='" + ut_status + '\'' +
                ", name='" + name + '\'' +
                ", intr='" + intr + '\'' +
                ", reward='" + reward + '\'' +
                ", pic='" + pic + '\'' +
                ", time='" + time + '\'' +
                ", usertasks=" + usertasks +
                '}';
    }
}
