/*
 * Carries the appointment list in the field data, which getResult returns unchanged.
 */
package com.calnoria.lsc.model;

import java.util.List;

public class AppointmentResBo {

    private List<AppointmentBo.Data> data;
    public List<AppointmentBo.Data> getResult() {
        return data;
    }

}
