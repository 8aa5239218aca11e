/*
 * Result for a paged message list: Info holds the entries of one page, each with an id, title,
 * type and creation time.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

/**
 * 消息列表（分页）
 */
public class MessageBean extends BaseResult {
    /**
     * Total across all pages, which differs from Info.size(), the size of a single page.
     */
    private int TotalCount;
    private List<InfoBean> Info;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int NoticeId;
        private String NoticeTitle;
        private String NoticeType;
        /**
         * Kept as a string; nothing here parses or formats it.
         */
        private String CreateTime;

        public int getNoticeId() {
            return NoticeId;
        }

        public String getNoticeTitle() {
            return NoticeTitle;
        }

        public String getNoticeType() {
            return NoticeType;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
