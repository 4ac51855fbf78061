/*
 * Keeps the latest list of report entries in one lazily created shared instance. setData takes the
 * list reference out of a ReportsResBo, and getResult hands it back. Each Data entry carries a
 * report name, a time and two image strings, read through getters.
 */
package com.calnoria.lsc.model;

import java.io.Serializable;
import java.util.List;

public class ReportsBo {

    private static ReportsBo instance;
    private List<Data> BPreports;
    public List<Data> getResult() {
        return BPreports;
    }

    private ReportsBo() {
    }

    /**
     * Replaces any previous list. A null argument throws NullPointerException.
     */
    public void setData(ReportsResBo response) {
        this.BPreports = response.getResult();
    }

    public static ReportsBo getInstance() {
        if (instance == null)
            instance = new ReportsBo();
        return instance;
    }

    public class Data implements Serializable {

        //Bean
        private String report_image;
        private String report_name;
        private String report_time;
        private String full_image;

        public String getReport_image() {
            return report_image;
        }

        public String getReport_name() {
            return report_name;
        }

        public String getReport_time() {
            return report_time;
        }

        public String getFull_image() {
            return full_image;
        }
    }
}
