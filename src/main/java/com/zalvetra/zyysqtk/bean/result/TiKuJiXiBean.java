/*
 * Holds a result envelope whose payload carries paper fields (PaperID, PaperName, ESubjectId,
 * PaperStar, OperateStatus, TotalUseTime) and a list of question records. Each question record can
 * hold its own list of records of the same type, so records nest to any depth. Records reach image
 * entries directly and through explanation entries. All types are plain holders whose getters and
 * setters each read or write one field with no checks, and lists pass by reference both ways. The
 * nested types are static and built with a plain new.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * MsgCode and ErrMsg stay null until set, and nothing here ties a non-empty ErrMsg to any
 * particular MsgCode.
 */
public class TiKuJiXiBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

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

    public static class InfoBean {

        private int PaperID;
        private String PaperName;
        private int ESubjectId;
        private int PaperStar;
        private int OperateStatus;
        /**
         * TotalUseTime is an int here, while TestReportBean.InfoBean has a String field of the
         * same name, so moving the value between the two needs a conversion.
         */
        private int TotalUseTime;
        /**
         * Null until set; readers have to handle both null and an empty list.
         */
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public int getESubjectId() {
            return ESubjectId;
        }

        public void setESubjectId(int ESubjectId) {
            this.ESubjectId = ESubjectId;
        }

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int PaperStar) {
            this.PaperStar = PaperStar;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public int getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(int TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        /**
         * Replaces the whole list reference; passing null drops the records that were set before.
         */
        public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        /**
         * Question record. It shares its simple name with the nested type in TestReportBean but
         * has different fields, so code using both must qualify them by their enclosing classes.
         */
        public static class LstTExamSubjectsBean {

            private int NO;
            private int SbjId;
            private int SbjType;
            private String SbjContent;
            private String RightAnswer;
            private String ReplyAnswer;
            /**
             * IsCorrect and IsCollect are int codes, not booleans, and the class does not limit
             * them to any set of values.
             */
            private int IsCorrect;
            /**
             * UseTime and CorrectRate are text here, while the matching values in TestReportBean
             * are numeric, so any arithmetic on them needs a conversion first.
             */
            private String UseTime;
            private String CorrectRate;
            private String Explain;
            private int IsCollect;
            private String SbjTypeName;
            /**
             * Recursive field: it holds more records of this same type, so a walk over all
             * questions has to recurse or keep a stack and must stop at null lists; the type sets
             * no limit on depth.
             */
            private List<LstTExamSubjectsBean> LstTExamSubjects;
            /**
             * Options are plain strings kept in the order given; no field links an option to
             * RightAnswer or ReplyAnswer.
             */
            private List<String> LstSubjectOptions;
            /**
             * FullImg and LstImgExplain share LstImgBean as their element type, and LstExplainBean
             * uses it too, so changing LstImgBean affects all three lists.
             */
            private List<LstImgBean> FullImg;
            private List<LstImgBean> LstImgExplain;
            private List<LstExplainBean> LstExplain;

            public int getNO() {
                return NO;
            }

            public void setNO(int NO) {
                this.NO = NO;
            }

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public int getSbjType() {
                return SbjType;
            }

            public void setSbjType(int SbjType) {
                this.SbjType = SbjType;
            }

            public String getSbjContent() {
                return SbjContent;
            }

            public void setSbjContent(String SbjContent) {
                this.SbjContent = SbjContent;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
            }

            public int getIsCorrect() {
                return IsCorrect;
            }

            public void setIsCorrect(int IsCorrect) {
                this.IsCorrect = IsCorrect;
            }

            public String getUseTime() {
                return UseTime;
            }

            public void setUseTime(String UseTime) {
                this.UseTime = UseTime;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public void setCorrectRate(String CorrectRate) {
                this.CorrectRate = CorrectRate;
            }

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
            }

            public int getIsCollect() {
                return IsCollect;
            }

            public void setIsCollect(int IsCollect) {
                this.IsCollect = IsCollect;
            }

            public String getSbjTypeName() {
                return SbjTypeName;
            }

            public void setSbjTypeName(String SbjTypeName) {
                this.SbjTypeName = SbjTypeName;
            }

            /**
             * Returns the nested list by reference, so edits made through it change this record's
             * children in place.
             */
            public List<LstTExamSubjectsBean> getLstTExamSubjects() {
                return LstTExamSubjects;
            }

            public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
                this.LstTExamSubjects = LstTExamSubjects;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                this.LstSubjectOptions = LstSubjectOptions;
            }

            public List<LstImgBean> getFullImg() {
                return FullImg;
            }

            public void setFullImg(List<LstImgBean> FullImg) {
                this.FullImg = FullImg;
            }

            public List<LstImgBean> getLstImgExplain() {
                return LstImgExplain;
            }

            public void setLstImgExplain(List<LstImgBean> LstImgExplain) {
                this.LstImgExplain = LstImgExplain;
            }

            public List<LstExplainBean> getLstExplain() {
                return LstExplain;
            }

            public void setLstExplain(List<LstExplainBean> LstExplain) {
                this.LstExplain = LstExplain;
            }

            /**
             * Explanation entry: a title, content text and its own list of image entries.
             */
            public static class LstExplainBean {

                private String ExplainTitle;
                private String ExplainContent;
                private List<LstImgBean> FullExplainImg;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public void setExplainTitle(String ExplainTitle) {
                    this.ExplainTitle = ExplainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }

                public void setExplainContent(String ExplainContent) {
                    this.ExplainContent = ExplainContent;
                }

                public List<LstImgBean> getFullExplainImg() {
                    return FullExplainImg;
                }

                public void setFullExplainImg(List<LstImgBean> FullExplainImg) {
                    this.FullExplainImg = FullExplainImg;
                }
            }

            /**
             * Image entry holding a Src string and int Width and Height. The values are stored as
             * set with no check that they are positive, and unset dimensions read as 0.
             */
            public static class LstImgBean {

                private String Src;
                private int Width;
                private int Height;

                public String getSrc() {
                    return Src;
                }

                public void setSrc(String Src) {
                    this.Src = Src;
                }

                public int getWidth() {
                    return Width;
                }

                public void setWidth(int Width) {
                    this.Width = Width;
                }

                public int getHeight() {
                    return Height;
                }

                public void setHeight(int Height) {
                    this.Height = Height;
                }
            }
        }
    }
}
