/*
 * Tracks which classroom activity modules are on as boolean flags, all false until set, and turns
 * them into a list of status labels through getCurrentStatus. Each flag has a plain getter and
 * setter. Nothing ties the flags together, so several can be on at once.
 */
package com.example.android.new_nds_study.websocket;

import java.util.ArrayList;
import java.util.List;

public class ScreenStatusBean {
    private boolean isSign = false;
    private boolean isQuiz = false;
    private boolean isStorm = false;
    private boolean isDebate = false;
    private boolean isBoard = false;
    private boolean isResourse = false;
    private boolean isInteract = false;
    private boolean isResponse = false;
    /**
     * isDiscuss has a getter and setter but no label in getCurrentStatus, so group discussion
     * never appears in that list.
     */
    private boolean isDiscuss = false;


    public boolean isDiscuss() {
        return isDiscuss;
    }

    public void setDiscuss(boolean discuss) {
        isDiscuss = discuss;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isQuiz() {
        return isQuiz;
    }

    public void setQuiz(boolean quiz) {
        isQuiz = quiz;
    }

    public boolean isStorm() {
        return isStorm;
    }

    public void setStorm(boolean storm) {
        isStorm = storm;
    }

    public boolean isDebate() {
        return isDebate;
    }

    public void setDebate(boolean debate) {
        isDebate = debate;
    }

    public boolean isBoard() {
        return isBoard;
    }

    public void setBoard(boolean board) {
        isBoard = board;
    }

    public boolean isResourse() {
        return isResourse;
    }

    public void setResourse(boolean resourse) {
        isResourse = resourse;
    }

    public boolean isInteract() {
        return isInteract;
    }

    public void setInteract(boolean interact) {
        isInteract = interact;
    }

    public boolean isResponse() {
        return isResponse;
    }

    public void setResponse(boolean response) {
        isResponse = response;
    }


    /**
     *
     * 获取当前功能模块状态
     */
    public List<String> getCurrentStatus(){
        // A new list is built on each call, so callers may change it freely. With every flag false
        // the list is empty, not null.
        List<String> result = new ArrayList<>();

        // Labels are added in this fixed order, not the field order. For example, with isQuiz and
        // isBoard set, the result is [INK, QUIZ-START].
        if(isBoard()){
            result.add("INK");
        }
        if(isSign()){
            result.add("SIGN");
        }
        if(isQuiz()){
            result.add("QUIZ-START");
        }
        if(isResourse()){
            result.add("RES");
        }
        if(isResponse()){
            result.add("RESPONSE");
        }
        if(isInteract()){
            result.add("VCHAT");
        }
        if(isDebate()){
            result.add("DEBATE-BEGIN");
        }
        if(isStorm()){
            result.add("DOODLE-BEGIN");
        }
        return result;
    }
}
