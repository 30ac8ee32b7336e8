/*
 * Gson-mapped response for a task status query. The top level carries code, msg, time and an info
 * object; info carries a RequestId and a Data block. Data holds the task's status, result text,
 * error message, audio duration and a list of ResultDetail segments, each with its own list of
 * Words. Every class implements Serializable, so the whole tree can pass through Java
 * serialization. Gson matches fields only by the exact-case SerializedName keys, and any key
 * missing from the JSON leaves its field at the Java default, 0 or null.
 */
package com.dorlano.autumntale.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DescribeTaskStatusBean implements Serializable {

    /**
     * A missing code reads as 0, which this class cannot tell apart from a sent 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * time is an int, so a JSON number above Integer.MAX_VALUE or one with a fractional part makes
     * Gson throw JsonSyntaxException for the whole response.
     */
    @SerializedName("time")
    private int time;
    @SerializedName("info")
    private Info info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Nested types must also be Serializable; a non-serializable object inside the tree would make
     * Java serialization throw NotSerializableException.
     */
    public static class Info implements Serializable {

        /**
         * Null when the response has no Data key, so callers must check it before reading task
         * fields.
         */
        @SerializedName("Data")
        private Data Data;
        @SerializedName("RequestId")
        private String RequestId;

        public Data getData() {
            return Data;
        }

        public void setData(Data Data) {
            this.Data = Data;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public static class Data implements Serializable {

            /**
             * A long, so task ids beyond the int range still parse.
             */
            @SerializedName("TaskId")
            private long TaskId;
            /**
             * Status and StatusStr are parsed independently; nothing here checks that they agree.
             */
            @SerializedName("Status")
            private int Status;
            @SerializedName("StatusStr")
            private String StatusStr;
            @SerializedName("Result")
            private String Result;
            @SerializedName("ErrorMsg")
            private String ErrorMsg;
            /**
             * A double, so fractional values are kept as sent.
             */
            @SerializedName("AudioDuration")
            private double AudioDuration;
            /**
             * Null, not an empty list, when the key is absent.
             */
            @SerializedName("ResultDetail")
            private List<ResultDetail> ResultDetail;

            public long getTaskId() {
                return TaskId;
            }

            /**
             * Setters store values as given, with no range or null checks.
             */
            public void setTaskId(long TaskId) {
                this.TaskId = TaskId;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getStatusStr() {
                return StatusStr;
            }

            public void setStatusStr(String StatusStr) {
                this.StatusStr = StatusStr;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }

            public String getErrorMsg() {
                return ErrorMsg;
            }

            public void setErrorMsg(String ErrorMsg) {
                this.ErrorMsg = ErrorMsg;
            }

            public double getAudioDuration() {
                return AudioDuration;
            }

            public void setAudioDuration(double AudioDuration) {
                this.AudioDuration = AudioDuration;
            }

            /**
             * Returns the stored list itself, so changes made through it change this bean.
             */
            public List<ResultDetail> getResultDetail() {
                return ResultDetail;
            }

            public void setResultDetail(List<ResultDetail> ResultDetail) {
                this.ResultDetail = ResultDetail;
            }

            /**
             * One ResultDetail entry; FinalSentence and SliceSentence are separate strings, and
             * either is null when its key is absent.
             */
            public static class ResultDetail implements Serializable {

                @SerializedName("FinalSentence")
                private String FinalSentence;
                @SerializedName("SliceSentence")
                private String SliceSentence;
                @SerializedName("SpeakerId")
                private int SpeakerId;
                @SerializedName("StartMs")
                private int StartMs;
                /**
                 * For a segment with StartMs 1200 and EndMs 3400, EndMs minus StartMs is 2200;
                 * nothing here checks that EndMs is not below StartMs.
                 */
                @SerializedName("EndMs")
                private int EndMs;
                @SerializedName("WordsNum")
                private int WordsNum;
                /**
                 * SpeechSpeed is the only double among these metrics; the int fields accept a JSON
                 * value like 2.0 but fail on 2.5.
                 */
                @SerializedName("SpeechSpeed")
                private double SpeechSpeed;
                @SerializedName("SilenceTime")
                private int SilenceTime;
                @SerializedName("EmotionalEnergy")
                private int EmotionalEnergy;
                /**
                 * Words and EmotionType are null when absent; EmotionType keeps its strings as
                 * sent, with no mapping to fixed values.
                 */
                @SerializedName("Words")
                private List<Words> Words;
                @SerializedName("EmotionType")
                private List<String> EmotionType;

                public String getFinalSentence() {
                    return FinalSentence;
                }

                public void setFinalSentence(String FinalSentence) {
                    this.FinalSentence = FinalSentence;
                }

                public String getSliceSentence() {
                    return SliceSentence;
                }

                public void setSliceSentence(String SliceSentence) {
                    this.SliceSentence = SliceSentence;
                }

                public int getSpeakerId() {
                    return SpeakerId;
                }

                public void setSpeakerId(int SpeakerId) {
                    this.SpeakerId = SpeakerId;
                }

                public int getStartMs() {
                    return StartMs;
                }

                public void setStartMs(int StartMs) {
                    this.StartMs = StartMs;
                }

                public int getEndMs() {
                    return EndMs;
                }

                public void setEndMs(int EndMs) {
                    this.EndMs = EndMs;
                }

                public int getWordsNum() {
                    return WordsNum;
                }

                public void setWordsNum(int WordsNum) {
                    this.WordsNum = WordsNum;
                }

                public double getSpeechSpeed() {
                    return SpeechSpeed;
                }

                public void setSpeechSpeed(double SpeechSpeed) {
                    this.SpeechSpeed = SpeechSpeed;
                }

                public int getSilenceTime() {
                    return SilenceTime;
                }

                public void setSilenceTime(int SilenceTime) {
                    this.SilenceTime = SilenceTime;
                }

                public int getEmotionalEnergy() {
                    return EmotionalEnergy;
                }

                public void setEmotionalEnergy(int EmotionalEnergy) {
                    this.EmotionalEnergy = EmotionalEnergy;
                }

                public List<Words> getWords() {
                    return Words;
                }

                public void setWords(List<Words> Words) {
                    this.Words = Words;
                }

                public List<String> getEmotionType() {
                    return EmotionType;
                }

                public void setEmotionType(List<String> EmotionType) {
                    this.EmotionType = EmotionType;
                }

                /**
                 * One word with its OffsetStartMs, OffsetEndMs and text; the offsets are ints with
                 * the same Gson parsing limits as the fields above.
                 */
                public static class Words implements Serializable {

                    @SerializedName("OffsetStartMs")
                    private int OffsetStartMs;
                    @SerializedName("OffsetEndMs")
                    private int OffsetEndMs;
                    @SerializedName("Word")
                    private String Word;

                    public String getWord() {
                        return Word;
                    }

                    public void setWord(String Word) {
                        this.Word = Word;
                    }

                    public int getOffsetStartMs() {
                        return OffsetStartMs;
                    }

                    public void setOffsetStartMs(int OffsetStartMs) {
                        this.OffsetStartMs = OffsetStartMs;
                    }

                    public int getOffsetEndMs() {
                        return OffsetEndMs;
                    }

                    /**
                     * Like the other setters, it stores the value with no check against
                     * OffsetStartMs.
                     */
                    public void setOffsetEndMs(int OffsetEndMs) {
                        this.OffsetEndMs = OffsetEndMs;
                    }
                }
            }
        }
    }
}
