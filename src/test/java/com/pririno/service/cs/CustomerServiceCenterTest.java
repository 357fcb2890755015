/*
 * Covers FAQ entries and notices. Each is inserted, updated, read, listed with its type or level
 * name, and deleted, with the user from operator(null) passed on every write. The FAQ type and
 * notice level rows are seeded by SQL, and their names are expected to appear in the list rows and
 * the spinners.
 */
package com.pririno.service.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pririno.bean.basic.Notice;
import com.pririno.bean.cs.FAQ;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import javax.annotation.Resource;

import org.junit.Test;

/** 常见问题与公告 */
public class CustomerServiceCenterTest extends AbstractServiceTest {

    @Resource
    private FAQService faqService;

    @Resource
    private NoticeService noticeService;

    @Resource
    private NoticeLevelService noticeLevelService;

    @Test
    public void faqIsInsertedUpdatedListedAndDeleted() throws Exception {
        int typeID = insert("INSERT INTO faq_type (faq_type_name) VALUES ('Delivery')");
        FAQ faq = new FAQ();
        faq.setFaqTypeID(typeID);
        faq.setQuestion("When?");
        // Later lines read faq.getFaqID(), so the test relies on insertFAQ putting the new id into
        // the bean.
        faqService.insertFAQ(faq, operator(null));
        faq.setAnswer("Tomorrow");
        faqService.updateFAQ(faq, operator(null));
        // The update saved the answer that was added after the insert.
        assertEquals("Tomorrow", faqService.getFAQ(faq.getFaqID()).getString("answer"));
        assertEquals("Delivery", faqService.getFAQList(new Page()).get(0).getString("faq_type_name"));
        assertEquals(1, faqService.getFAQTypeListForForSpinner().size());
        faqService.deleteFAQ(faq.getFaqID(), operator(null));
        // After delete, reading the FAQ by its id gives null.
        assertNull(faqService.getFAQ(faq.getFaqID()));
    }

    @Test
    public void noticeIsInsertedUpdatedListedAndDeletedOnce() throws Exception {
        int levelID = insert("INSERT INTO notice_level (notice_level_name) VALUES ('Urgent')");
        Notice notice = new Notice();
        notice.setNoticeLevelID(levelID);
        notice.setNoticeTitle("Closed");
        // The returned id is used for reads and deletes, while updateNotice gets the bean itself.
        int id = noticeService.insertNotice(notice, operator(null));
        notice.setNoticeContent("On Monday");
        assertEquals(1, noticeService.updateNotice(notice, operator(null)));
        assertEquals("On Monday", noticeService.getNotice(id).getString("notice_content"));
        assertEquals("Urgent", noticeService.getNoticeList(new Page()).get(0).getString("notice_level_name"));
        assertEquals("Urgent", noticeLevelService.getNoticeLevelListForSpinner().get(0).getString("notice_level_name"));
        assertEquals(1, noticeService.deleteNotice(id, operator(null)));
        // A second delete of the same notice changes no row and returns 0.
        assertEquals(0, noticeService.deleteNotice(id, operator(null)));
    }
}
