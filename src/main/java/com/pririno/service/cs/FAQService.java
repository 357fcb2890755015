/*
 * Declares FAQ upkeep and reads. The insert, update and delete methods return nothing and take the
 * acting SystemUser. Reads return PageData, including a list of FAQ types for selectors.
 */
package com.pririno.service.cs;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.cs.FAQ;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface FAQService {
    void insertFAQ(FAQ faq, SystemUser user) throws Exception;

    void updateFAQ(FAQ faq, SystemUser user) throws Exception;

    List<PageData> getFAQList(Page page) throws Exception;

    void deleteFAQ(int fAQID, SystemUser user) throws Exception;

    PageData getFAQ(int faqID) throws Exception;

    List<PageData> getFAQTypeListForForSpinner() throws Exception;
}
