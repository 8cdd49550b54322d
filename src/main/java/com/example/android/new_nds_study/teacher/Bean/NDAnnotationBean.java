package com.example.android.new_nds_study.teacher.Bean;

import java.io.Serializable;

/**
 * 课件某页的批注
 */
public class NDAnnotationBean implements Serializable {
    private int annotation;
    private String annotationS;

    public int getAnnotation() {
        return annotation;
    }

    public void setAnnotation(int annotation) {
        this.annotation = annotation;
    }

    public String getAnnotationS() {
        return annotationS;
    }

    public void setAnnotationS(String annotationS) {
        this.annotationS = annotationS;
    }
}
