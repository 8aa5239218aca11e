/*
 * Holds one paged exam response as plain data: paging counters and a message code and text at the
 * top, and a single ListContainerBean under Info carrying paper-level fields plus a list of
 * subject beans. Each LstTExamSubjectsBeanX may in turn carry a list of the flatter
 * LstTExamSubjectsBean, which has no subject list of its own, so nesting stops at two subject
 * levels. No method validates, copies or derives anything; each one only stores or returns a
 * field. Every class in the tree implements Serializable, so the whole graph can go through Java
 * object serialization as long as every value placed in it is serializable too.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime computes one from
 * each class's members; adding, removing or retyping a field changes that value and makes
 * previously serialized instances fail to deserialize.
 */
public class TiKuKaoShiBean implements Serializable {

    /**
     * PageIndex, PageSize and PageCount start at 0 and stay 0 unless set, so a real zero cannot be
     * told apart from a value that was never supplied.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    /**
     * MsgCode and MsgContent are null until set, so comparisons should call equals on a constant
     * rather than on these fields.
     */
    private String MsgCode;
    private String MsgContent;
    /**
     * ExtData accepts any object, but when this bean is serialized the object actually stored must
     * itself be Serializable, or writeObject throws NotSerializableException.
     */
    private Object ExtData;
    /**
     * Info holds one ListContainerBean, not a list, and is reached only through getListContainer
     * and setListContainer; code working by field name sees Info, while code working from the
     * JavaBeans getter and setter names sees a listContainer property.
     */
    private ListContainerBean Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public String getMsgCode(){
        return MsgCode;
    }

    public void setMsgCode(String MsgCode){
        this.MsgCode = MsgCode;
    }

    public String getMsgContent(){
        return MsgContent;
    }

    public void setMsgContent(String MsgContent){
        this.MsgContent = MsgContent;
    }

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object ExtData) {
        this.ExtData = ExtData;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned bean show up in this
     * response; it is null until setListContainer is called.
     */
    public ListContainerBean getListContainer() {
        return Info;
    }

    public void setListContainer(ListContainerBean info) {
        this.Info = info;
    }

    /**
     * Paper-level part of the response: identifiers, timing values, status ints and the list of
     * subjects. Several values that look numeric or temporal (CreateTime, StartTime, EndTime,
     * TotalUseTime, DoneCount) are kept as Strings, and this class never parses them.
     */
    public static class ListContainerBean implements Serializable{
        private int ESubjectId;
        /**
         * CreateTime, StartTime and EndTime are raw strings with no format check, so callers must
         * parse them and handle null themselves.
         */
        private String CreateTime;
        private String StartTime;
        private String EndTime;
        /**
         * AllowTest is an int that defaults to 0; this class attaches no meaning to any of its
         * values.
         */
        private int AllowTest;
        /**
         * Second is a float while Remainingtime below is an int, so arithmetic mixing them yields
         * a float, and casting back to int truncates: 59.9f becomes 59.
         */
        private float Second;
        private String TotalUseTime;
        /**
         * This paper-level RightAnswer is a separate field from the RightAnswer each subject bean
         * carries; setting one does not touch the other.
         */
        private String RightAnswer;
        /**
         * ReportID is a String while PaperID is an int, so the two identifiers cannot be compared
         * or swapped without a conversion.
         */
        private String ReportID;
        private int PaperID;

        private int Remainingtime;
        /**
         * DoneCount is text; Integer.parseInt turns "12" into 12 but throws NumberFormatException
         * for null or non-numeric text.
         */
        private String DoneCount;

        private String PaperName;
        private int PaperStar;
        private int OperateStatus;
        /**
         * Null until set, which is distinct from an empty list; code iterating it should handle
         * both.
         */
        private List<LstTExamSubjectsBeanX> LstTExamSubjects;
        public int getESubjectId() {
            return ESubjectId;
        }

        public void setESubjectId(int ESubjectId) {
            this.ESubjectId = ESubjectId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getAllowTest() {
            return AllowTest;
        }

        public void setAllowTest(int AllowTest) {
            this.AllowTest = AllowTest;
        }

        public float getSecond() {
            return Second;
        }

        public void setSecond(float Second) {
            this.Second = Second;
        }

        public int getRemainingtime() {
            return Remainingtime;
        }

        public void setRemainingtime(int Remainingtime) {
            this.Remainingtime = Remainingtime;
        }

        public String getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(String DoneCount) {
            this.DoneCount = DoneCount;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String RightAnswer) {
            this.RightAnswer = RightAnswer;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String TotalUseTime) {
            this.TotalUseTime = TotalUseTime;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int paperID) {
            PaperID = paperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String paperName) {
            PaperName = paperName;
        }

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int paperStar) {
            PaperStar = paperStar;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        /**
         * Returns the live list, so adding or removing items through it changes this bean's
         * contents.
         */
        public List<LstTExamSubjectsBeanX> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBeanX> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        /**
         * One subject with its content, type, answers, timing, score, explanation lists, image
         * lists and options, plus an optional list of the flatter LstTExamSubjectsBean. Its
         * explanation and image lists use the LstExplainBean and LstImgBean classes declared
         * inside it.
         */
        public static class LstTExamSubjectsBeanX implements Serializable{

            private String SbjContent;
            private int SbjType;
            private int SbjId;
            private String RightAnswer;
            private String Explain;
            private String ExplainPoint;
            /**
             * Score is a float, so summing scores across subjects can carry binary rounding, e.g.
             * 0.1f + 0.2f does not print exactly as 0.3.
             */
            private float Score;

            private int NO;
            /**
             * UseTime is read and written through getTimeUse and setTimeUse, so the accessor names
             * do not match the field name.
             */
            private int UseTime;
            private String SpecialID;
            private String SpecialName;

            /**
             * ReplyAnswer starts as the empty string, so a fresh bean reports no answer rather
             * than null; setReplyAnswer(null) still stores null, and the nested
             * LstTExamSubjectsBean has no such default.
             */
            private String ReplyAnswer = "";

            private String CorrectRate;
            /**
             * IsCollect is a String, not a boolean; this class does not interpret its contents.
             */
            private String IsCollect;
            private String SbjTypeName;
            /**
             * LstImgExplain and FullImg use LstImgBean declared in this class, while the nested
             * LstTExamSubjectsBean uses LstImgBeanX; the two have the same fields but are
             * different types, so a list of one cannot be assigned to the other without copying
             * each item.
             */
            private List<LstImgBean> LstImgExplain;
            private List<LstExplainBean> LstExplain;
            private List<LstImgBean> FullImg;
            private List<String> LstSubjectOptions;
            /**
             * The only link to the second subject level; the beans in this list have no
             * LstTExamSubjects field of their own.
             */
            private List<LstTExamSubjectsBean> LstTExamSubjects;

            public List<LstExplainBean> getLstExplain() {
                return LstExplain;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public float getScore() {
                return Score;
            }

            /**
             * Returns UseTime; 0 until setTimeUse is called.
             */
            public int getTimeUse() {
                return UseTime;
            }

            public void setTimeUse(int timeUse) {
                UseTime = timeUse;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public void setCorrectRate(String correctRate) {
                CorrectRate = correctRate;
            }

            public void setScore(float score) {
                Score = score;
            }

            public void setExplainPoint(String explainPoint) {
                ExplainPoint = explainPoint;
            }

            public void setLstExplain(List<LstExplainBean> lstExplain) {
                LstExplain = lstExplain;
            }

            public List<LstImgBean> getLstImgExplain() {
                return LstImgExplain;
            }

            public void setLstImgExplain(List<LstImgBean> lstImgExplain) {
                LstImgExplain = lstImgExplain;
            }

            public String getIsCollect() {
                return IsCollect;
            }

            public void setIsCollect(String isCollect) {
                IsCollect = isCollect;
            }

            public String getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(String specialID) {
                SpecialID = specialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String specialName) {
                SpecialName = specialName;
            }

            public List<LstImgBean> getFullImg() {
                return FullImg;
            }

            public void setFullImg(List<LstImgBean> fullImg) {
                FullImg = fullImg;
            }

            public int getNO() {
                return NO;
            }

            public void setNO(int NO) {
                this.NO = NO;
            }

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int sbjId) {
                SbjId = sbjId;
            }

            public int getSbjType() {
                return SbjType;
            }

            public void setSbjType(int sbjType) {
                SbjType = sbjType;
            }

            public String getSbjTypeName() {
                return SbjTypeName;
            }

            public void setSbjTypeName(String sbjTypeName) {
                SbjTypeName = sbjTypeName;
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

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                this.LstSubjectOptions = LstSubjectOptions;
            }

            public List<LstTExamSubjectsBean> getLstTExamSubjects() {
                return LstTExamSubjects;
            }

            public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
                this.LstTExamSubjects = LstTExamSubjects;
            }

            /**
             * An explanation entry of a title, a content string and a list of images, used by
             * LstExplain in the enclosing subject bean.
             */
            public static class LstExplainBean implements Serializable {
                private String ExplainTitle;
                private String ExplainContent;
                private List<ExplainImgBean> FullExplainImg;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public void setExplainTitle(String explainTitle) {
                    ExplainTitle = explainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }

                public void setExplainContent(String explainContent) {
                    ExplainContent = explainContent;
                }

                public List<ExplainImgBean> getFullExplainImg() {
                    return FullExplainImg;
                }

                public void setFullExplainImg(List<ExplainImgBean> fullExplainImg) {
                    FullExplainImg = fullExplainImg;
                }
                /**
                 * Image description of Src, Width and Height; the ints default to 0 and are stored
                 * exactly as given.
                 */
                public static class ExplainImgBean implements Serializable{
                    private String Src;
                    private int Width;
                    private int Height;

                    public String getSrc() {
                        return Src;
                    }

                    public void setSrc(String src) {
                        Src = src;
                    }

                    public int getWidth() {
                        return Width;
                    }

                    public void setWidth(int width) {
                        Width = width;
                    }

                    public int getHeight() {
                        return Height;
                    }

                    public void setHeight(int height) {
                        Height = height;
                    }
                }

            }

            /**
             * Flatter subject bean nested under LstTExamSubjectsBeanX: it repeats many of that
             * class's fields but has no SpecialID, SpecialName, IsCollect, SbjTypeName or further
             * subject list, and its ReplyAnswer starts as null.
             */
            public static class LstTExamSubjectsBean implements Serializable {
                private int NO;
                private int UseTime;

                /**
                 * getTimeUse and setTimeUse read and write UseTime, matching the naming used in
                 * LstTExamSubjectsBeanX.
                 */
                public int getTimeUse() {
                    return UseTime;
                }

                public void setTimeUse(int timeUse) {
                    UseTime = timeUse;
                }

                /**
                 * These fields are declared after some methods; Java allows that, and the order
                 * has no effect on behavior.
                 */
                private float Score;
                private String Explain;
                private String ExplainPoint;
                /**
                 * No initializer here, so ReplyAnswer is null until set, unlike the empty-string
                 * default in LstTExamSubjectsBeanX.
                 */
                private String ReplyAnswer;
                private String RightAnswer;
                private String SbjContent;
                private String CorrectRate;
                private int SbjId;
                private int SbjType;
                /**
                 * LstExplainBean here resolves to the class declared inside this bean, which
                 * shadows the one in LstTExamSubjectsBeanX; a list from
                 * LstTExamSubjectsBeanX.getLstExplain therefore cannot be passed to this
                 * setLstExplain.
                 */
                private List<LstExplainBean> LstExplain;
                /**
                 * LstImgExplain and FullImg hold LstImgBeanX, not LstImgBean, so images from the
                 * enclosing subject must be copied item by item to land here.
                 */
                private List<LstImgBeanX> LstImgExplain;
                private List<LstImgBeanX> FullImg;
                private List<String> LstSubjectOptions;

                public String getCorrectRate() {
                    return CorrectRate;
                }

                public void setCorrectRate(String correctRate) {
                    CorrectRate = correctRate;
                }

                public float getScore() {
                    return Score;
                }

                public void setScore(float score) {
                    Score = score;
                }

                public List<LstExplainBean> getLstExplain() {
                    return LstExplain;
                }

                public String getExplainPoint() {
                    return ExplainPoint;
                }

                public void setExplainPoint(String explainPoint) {
                    ExplainPoint = explainPoint;
                }

                public void setLstExplain(List<LstExplainBean> lstExplain) {
                    LstExplain = lstExplain;
                }

                public List<LstImgBeanX> getLstImgExplain() {
                    return LstImgExplain;
                }

                public void setLstImgExplain(List<LstImgBeanX> lstImgExplain) {
                    LstImgExplain = lstImgExplain;
                }

                public List<LstImgBeanX> getFullImg() {
                    return FullImg;
                }

                public void setFullImg(List<LstImgBeanX> fullImg) {
                    FullImg = fullImg;
                }

                public int getNO() {
                    return NO;
                }

                public void setNO(int NO) {
                    this.NO = NO;
                }

                public int getSbjId() {
                    return SbjId;
                }

                public void setSbjId(int sbjId) {
                    SbjId = sbjId;
                }

                public int getSbjType() {
                    return SbjType;
                }

                public void setSbjType(int sbjType) {
                    SbjType = sbjType;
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

                public String getExplain() {
                    return Explain;
                }

                public void setExplain(String Explain) {
                    this.Explain = Explain;
                }

                public List<String> getLstSubjectOptions() {
                    return LstSubjectOptions;
                }

                public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                    this.LstSubjectOptions = LstSubjectOptions;
                }
                /**
                 * Same fields as the LstExplainBean of LstTExamSubjectsBeanX but a distinct type;
                 * changing one does not change the other, so both need the same edits if the
                 * explanation shape changes.
                 */
                public static class LstExplainBean implements Serializable {

                    private String ExplainTitle;
                    private String ExplainContent;
                    private List<ExplainImgBean> FullExplainImg;

                    public String getExplainTitle() {
                        return ExplainTitle;
                    }

                    public void setExplainTitle(String explainTitle) {
                        ExplainTitle = explainTitle;
                    }

                    public String getExplainContent() {
                        return ExplainContent;
                    }

                    public void setExplainContent(String explainContent) {
                        ExplainContent = explainContent;
                    }

                    public List<ExplainImgBean> getFullExplainImg() {
                        return FullExplainImg;
                    }

                    public void setFullExplainImg(List<ExplainImgBean> fullExplainImg) {
                        FullExplainImg = fullExplainImg;
                    }
                    /**
                     * Distinct from the ExplainImgBean of the outer LstExplainBean even though the
                     * fields match; instances of one are not instances of the other.
                     */
                    public static class ExplainImgBean implements Serializable{
                        private String Src;
                        private int Width;
                        private int Height;

                        public String getSrc() {
                            return Src;
                        }

                        public void setSrc(String src) {
                            Src = src;
                        }

                        public int getWidth() {
                            return Width;
                        }

                        public void setWidth(int width) {
                            Width = width;
                        }

                        public int getHeight() {
                            return Height;
                        }

                        public void setHeight(int height) {
                            Height = height;
                        }
                    }

                }

                /**
                 * Image bean used only by this flatter subject class; its Width and Height default
                 * to 0.
                 */
                public static class LstImgBeanX implements Serializable{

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
            /**
             * Image bean used by LstImgExplain and FullImg of LstTExamSubjectsBeanX; it is not the
             * same type as LstImgBeanX.
             */
            public static class LstImgBean implements Serializable{

                private String Src;
                /**
                 * Width and Height are stored as given and default to 0, so integer division by
                 * them fails: Width 300 and Height 0 make 300 / 0 throw ArithmeticException.
                 */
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
