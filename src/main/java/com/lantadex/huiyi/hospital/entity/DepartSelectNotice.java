/*
 * Holds four strings, multiDeptsList1, multiDeptsList2, Reservationdetails and regdetails, with
 * plain getters and setters and no other logic.
 */
package com.lantadex.huiyi.hospital.entity;

public class DepartSelectNotice {
    /**
     * Every field starts null and stays null until its setter runs.
     */
    private  String multiDeptsList2;


    public String getMultiDeptsList2() {
        return multiDeptsList2;
    }

    public void setMultiDeptsList2(String multiDeptsList2) {
        this.multiDeptsList2 = multiDeptsList2;
    }

    public String getMultiDeptsList1() {
        return multiDeptsList1;
    }

    public void setMultiDeptsList1(String multiDeptsList1) {
        this.multiDeptsList1 = multiDeptsList1;
    }

    public String getReservationdetails() {
        return Reservationdetails;
    }

    public void setReservationdetails(String reservationdetails) {
        Reservationdetails = reservationdetails;
    }

    public String getRegdetails() {
        return regdetails;
    }

    public void setRegdetails(String regdetails) {
        this.regdetails = regdetails;
    }

    private  String multiDeptsList1;
    /**
     * This field is named with a capital R, while its accessors are getReservationdetails and
     * setReservationdetails.
     */
    private  String Reservationdetails;
    private  String regdetails;

}
