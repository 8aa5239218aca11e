/*
 * Holds a result envelope with a message code, an error message and one InfoBean payload. The
 * payload carries test figures, a list of per-question answer records and a three-level tree of
 * group statistics. Every type here is a plain holder with the default no-argument constructor and
 * getter/setter pairs that each read or write one field, with no validation, conversion or derived
 * values. Data goes in only through the setters and comes out through the getters. Lists are
 * stored and handed back by reference, so a list changed through a getter is what every later
 * caller sees.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * The three fields start null and stay null until their setters run, so a bean made with the
 * default constructor has no code, no message and no payload.
 */
public class TestReportBean implements Serializable {

    /**
     * MsgCode is kept as a String, so checking it against an expected code needs string equality
     * (equals), not == or a numeric comparison.
     */
    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    /**
     * The parameter has the same name as the capitalized field, so the this. qualifier is what
     * makes the assignment reach the field; without it the parameter would be assigned to itself
     * and the field would keep its old value.
     */
    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Payload type, declared static, so it is built with a plain new and needs no enclosing
     * TestReportBean instance.
     */
    public static class InfoBean {

        /**
         * RightNum and the other int fields read 0 when never set, so the getter alone cannot tell
         * an unset value from a real 0.
         */
        private int RightNum;
        private String Title;
        private String ReportID;
        private int PaperID;
        private String UserID;
        /**
         * TotalUseTime is text here, while the group beans below hold UseTime as an int, so adding
         * or comparing times across the two needs a conversion first.
         */
        private String TotalUseTime;
        private int SaveStatus;
        private int DirectoryId;
        /**
         * CorrectRate is stored exactly as set and is never computed from RightNum or the list
         * sizes, so the two can disagree if they are set separately.
         */
        private double CorrectRate;
        /**
         * Each of the three lists is null until its setter runs, so code that iterates them has to
         * handle null as well as an empty list.
         */
        private List<LstTExamSubjectsBean> LstTExamSubjects;
        private List<String> LstAnalysis;
        private List<LstTSpecialExamGroupBean> LstTSpecialExamGroup;

        public int getRightNum() {
            return RightNum;
        }

        public void setRightNum(int RightNum) {
            this.RightNum = RightNum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public int getSaveStatus() {
            return SaveStatus;
        }

        public void setSaveStatus(int SaveStatus) {
            this.SaveStatus = SaveStatus;
        }

        public int getDirectoryId() {
            return DirectoryId;
        }

        public void setDirectoryId(int DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public double getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(double CorrectRate) {
            this.CorrectRate = CorrectRate;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean's content.
         */
        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list also
         * show up through the getter.
         */
        public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        public List<String> getLstAnalysis() {
            return LstAnalysis;
        }

        public void setLstAnalysis(List<String> LstAnalysis) {
            this.LstAnalysis = LstAnalysis;
        }

        public List<LstTSpecialExamGroupBean> getLstTSpecialExamGroup() {
            return LstTSpecialExamGroup;
        }

        public void setLstTSpecialExamGroup(List<LstTSpecialExamGroupBean> LstTSpecialExamGroup) {
            this.LstTSpecialExamGroup = LstTSpecialExamGroup;
        }

        /**
         * One answer record per question: a type code, an id, the reply given, the right answer, a
         * judge result and DefineNO. Nothing here compares ReplyAnswer with RightAnswer, so
         * JudgeResult holds only what was set. TiKuJiXiBean has a different nested type with this
         * same simple name, so imports must name the right enclosing class.
         */
        public static class LstTExamSubjectsBean {

            private int SbjType;
            private int SbjId;
            private String ReplyAnswer;
            private String RightAnswer;
            /**
             * JudgeResult is a bare int code; this class defines no meaning or range for its
             * values.
             */
            private int JudgeResult;
            private String DefineNO;

            public int getSbjType() {
                return SbjType;
            }

            public void setSbjType(int SbjType) {
                this.SbjType = SbjType;
            }

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }

            public void setJudgeResult(int JudgeResult) {
                this.JudgeResult = JudgeResult;
            }

            public String getDefineNO() {
                return DefineNO;
            }

            public void setDefineNO(String DefineNO) {
                this.DefineNO = DefineNO;
            }
        }

        /**
         * Top level of the group-statistics tree. Its fields match the two nested levels, but
         * SubClass changes type at each level: a list of SubClassBeanX here, a list of
         * SubClassBean one level down, and a plain Object at the third level. Typed nesting
         * therefore ends after three levels.
         */
        public static class LstTSpecialExamGroupBean {

            /**
             * Level and ParentSpecialID are stored values only; nothing here checks them against
             * how deep an entry actually sits or against its parent's SpecialID.
             */
            private int Level;
            private int SpecialID;
            private int ParentSpecialID;
            private String SpecialName;
            private int TotalNum;
            private int RightNum;
            private int UseTime;
            /**
             * RightPer is an int that the bean never computes from RightNum and TotalNum, so any
             * fraction has to be turned into a whole number before it is set.
             */
            private int RightPer;
            private List<SubClassBeanX> SubClass;

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public int getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(int SpecialID) {
                this.SpecialID = SpecialID;
            }

            public int getParentSpecialID() {
                return ParentSpecialID;
            }

            public void setParentSpecialID(int ParentSpecialID) {
                this.ParentSpecialID = ParentSpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String SpecialName) {
                this.SpecialName = SpecialName;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getRightNum() {
                return RightNum;
            }

            public void setRightNum(int RightNum) {
                this.RightNum = RightNum;
            }

            public int getUseTime() {
                return UseTime;
            }

            public void setUseTime(int UseTime) {
                this.UseTime = UseTime;
            }

            public int getRightPer() {
                return RightPer;
            }

            public void setRightPer(int RightPer) {
                this.RightPer = RightPer;
            }

            public List<SubClassBeanX> getSubClass() {
                return SubClass;
            }

            /**
             * Accepts null or an empty list unchanged; callers walking the tree see whichever was
             * set and have to handle both.
             */
            public void setSubClass(List<SubClassBeanX> SubClass) {
                this.SubClass = SubClass;
            }

            /**
             * Second level of the tree, with the same fields as the top level; only its child list
             * holds a different type.
             */
            public static class SubClassBeanX {

                private int Level;
                private int SpecialID;
                private int ParentSpecialID;
                private String SpecialName;
                private int TotalNum;
                private int RightNum;
                private int UseTime;
                private int RightPer;
                private List<SubClassBean> SubClass;

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int Level) {
                    this.Level = Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public void setSpecialID(int SpecialID) {
                    this.SpecialID = SpecialID;
                }

                public int getParentSpecialID() {
                    return ParentSpecialID;
                }

                public void setParentSpecialID(int ParentSpecialID) {
                    this.ParentSpecialID = ParentSpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public void setSpecialName(String SpecialName) {
                    this.SpecialName = SpecialName;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public void setTotalNum(int TotalNum) {
                    this.TotalNum = TotalNum;
                }

                public int getRightNum() {
                    return RightNum;
                }

                public void setRightNum(int RightNum) {
                    this.RightNum = RightNum;
                }

                public int getUseTime() {
                    return UseTime;
                }

                public void setUseTime(int UseTime) {
                    this.UseTime = UseTime;
                }

                public int getRightPer() {
                    return RightPer;
                }

                public void setRightPer(int RightPer) {
                    this.RightPer = RightPer;
                }

                public List<SubClassBean> getSubClass() {
                    return SubClass;
                }

                public void setSubClass(List<SubClassBean> SubClass) {
                    this.SubClass = SubClass;
                }

                /**
                 * Third level; as typed, its children are not group beans.
                 */
                public static class SubClassBean {

                    private int Level;
                    private int SpecialID;
                    private int ParentSpecialID;
                    private String SpecialName;
                    private int TotalNum;
                    private int RightNum;
                    private int UseTime;
                    private int RightPer;
                    /**
                     * SubClass is declared as Object, so any value set here is held without a
                     * type, and a caller that wants children has to check and cast it itself.
                     */
                    private Object SubClass;

                    public int getLevel() {
                        return Level;
                    }

                    public void setLevel(int Level) {
                        this.Level = Level;
                    }

                    public int getSpecialID() {
                        return SpecialID;
                    }

                    public void setSpecialID(int SpecialID) {
                        this.SpecialID = SpecialID;
                    }

                    public int getParentSpecialID() {
                        return ParentSpecialID;
                    }

                    public void setParentSpecialID(int ParentSpecialID) {
                        this.ParentSpecialID = ParentSpecialID;
                    }

                    public String getSpecialName() {
                        return SpecialName;
                    }

                    public void setSpecialName(String SpecialName) {
                        this.SpecialName = SpecialName;
                    }

                    public int getTotalNum() {
                        return TotalNum;
                    }

                    public void setTotalNum(int TotalNum) {
                        this.TotalNum = TotalNum;
                    }

                    public int getRightNum() {
                        return RightNum;
                    }

                    public void setRightNum(int RightNum) {
                        this.RightNum = RightNum;
                    }

                    public int getUseTime() {
                        return UseTime;
                    }

                    public void setUseTime(int UseTime) {
                        this.UseTime = UseTime;
                    }

                    public int getRightPer() {
                        return RightPer;
                    }

                    public void setRightPer(int RightPer) {
                        this.RightPer = RightPer;
                    }

                    /**
                     * Returns the raw Object; casting it to a list type without an instanceof
                     * check throws ClassCastException when the stored value is something else.
                     */
                    public Object getSubClass() {
                        return SubClass;
                    }

                    public void setSubClass(Object SubClass) {
                        this.SubClass = SubClass;
                    }
                }
            }
        }
    }
}
