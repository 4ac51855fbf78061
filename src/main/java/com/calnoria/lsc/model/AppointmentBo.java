/*
 * Holds the most recently loaded list of appointment records in one lazily created shared
 * instance. Callers pass a parsed AppointmentResBo to setData, which keeps that response's list,
 * and later read it back through getResult. Each nested Data entry is a record of string fields
 * (ids, date and time, reason, remarks, status and display names) that exposes getters and no
 * setters.
 */
package com.calnoria.lsc.model;

import java.io.Serializable;
import java.util.List;

public class AppointmentBo {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static AppointmentBo instance;
    private List<Data> appointments;
    public List<Data> getResult() {
        return appointments;
    }

    private AppointmentBo() {
    }

    /**
     * Keeps the response's list reference and replaces any earlier one. A null response throws
     * NullPointerException, and a response whose list is null makes getResult return null.
     */
    public void setData(AppointmentResBo response) {
        this.appointments = response.getResult();
    }

    public static AppointmentBo getInstance() {
        if (instance == null)
            instance = new AppointmentBo();
        return instance;
    }

    /**
     * Declared as an inner, non-static class, so each Data instance belongs to an AppointmentBo.
     * Nothing in this class assigns the fields, so they stay null unless filled from outside.
     */
    public class Data implements Serializable {

        //Bean
        private String id;
        private String franchise_id;
        private String hospital_id;
        private String doctor_id;
        private String client_id;
        private String appointment_date_time;
        private String reason;
        private String remarks;
        private String status;
        private String franchise_name;
        private String hospital_name;

        public String getId() {
            return id;
        }

        public String getFranchise_id() {
            return franchise_id;
        }

        public String getHospital_id() {
            return hospital_id;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getAppointment_date_time() {
            return appointment_date_time;
        }

        public String getReason() {
            return reason;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public String getFranchise_name() {
            return franchise_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        /**
         * Declared after its getter, which Java allows because fields are visible throughout the
         * class body.
         */
        private String doctor_name;

    }
}
