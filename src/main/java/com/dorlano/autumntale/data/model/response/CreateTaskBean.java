/*
 * Holds the speech recognition task reply. On code 0, info.taskid is the handle that later status
 * checks send back.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of creating a speech recognition task: code 0 and the task's id.
 */
public class CreateTaskBean {
    private int code;
    private Info info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The task created.
     */
    public Info getInfo() {
        return info;
    }

    /**
     * A created task.
     */
    public static class Info {
        /**
         * Kept as text, not as a number.
         */
        private String taskid;

        /**
         * The id to poll the task's status with.
         */
        public String getTaskid() {
            return taskid;
        }
    }
}
