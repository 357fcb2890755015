/*
 * Maintains event-tracking master records via DaoSupport. Names must be unique: insert and update
 * first look the name up with getEventMasterIDByName and return -1 when another record holds it.
 * Before a new record is saved it gets an event code from RandomCode with prefix EM, with
 * getEventMasterID passed in as the code lookup.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.EventMaster;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.EventMasterService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 事件追踪
 */
@Service("eventMasterServiceImpl")
public class EventMasterServiceImpl implements EventMasterService {
    @Resource
    private DaoSupport dao;

    /**
     * 查询事件追踪列表
     * @param page
     * @return
     */
    @Override
    public List<PageData> getEventMasterListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("EventMasterMapper.getEventMasterListPage",page);
    }

    /**
     * 通过ID查询事件追踪
     * @param id
     * @return
     */
    @Override
    public EventMaster getEventMasterByID(int id) throws Exception {
        return (EventMaster) dao.findForObject("EventMasterMapper.getEventMasterByID",id);
    }

    /**
     * 修改事件追踪
     * @param eventMaster
     * @return
     */
    @DBLog(description = "修改事件追踪")
    @Override
    public int updateEventMaster(EventMaster eventMaster) throws Exception {
        // Example: the name already belongs to event 4. Updating event 4 passes, updating event 9
        // returns -1, and a name found nowhere gives -1 and always passes.
        int id = getEventMasterIDByName(eventMaster.getEventName());
        int eventID = eventMaster.getEventID();
        if(id > 0 && id!=eventID){return -1;}
        return (Integer) dao.update("EventMasterMapper.updateEventMaster",eventMaster);
    }

    /**
     * 通过名称判断事件追踪是否重复
     * @param eventName
     * @return
     */
    @Override
    public int getEventMasterIDByName(String eventName) throws Exception {
        // Empty names skip the query, and -1 means no record holds the name.
        if(StringUtils.isEmpty(eventName)){return -1;}
        Integer id = (Integer) dao.findForObject("EventMasterMapper.getEventMasterByNameInAll",eventName);
        if(id == null){
            return -1;
        }else{
            return id;
        }
    }
    /**
     * 新建事件追踪
     * @param eventMaster
     * @return
     */
    @DBLog(description = "新建事件追踪")
    @Override
    public int insertEventMaster(EventMaster eventMaster) throws Exception {
        // The name check runs first, so no code is generated for a rejected insert.
        int id = getEventMasterIDByName(eventMaster.getEventName());
        if(id > 0){return -1;}
        // getEventMasterID is handed over as the code-to-ID lookup, and it returns -1 for a code
        // not in use.
        String eventCode = RandomCode.generateNoRepeatCode("EM",this::getEventMasterID);
        eventMaster.setEventCode(eventCode);
        dao.save("EventMasterMapper.insertEventMaster",eventMaster);
        // The event ID is read from the bean after save. Null gives -1, otherwise the new ID is
        // returned.
        Integer eventID = eventMaster.getEventID();
        if(eventID == null){
            return -1;
        }else{
            return eventID;
        }
    }

    /**
     * 通过事件追踪代码判断是否重复
     * @param eventCode
     * @return
     */
    @Override
    public int getEventMasterID(String eventCode) throws Exception {
        if(StringUtils.isEmpty(eventCode)){return -1;}
        Integer eventID = (Integer) dao.findForObject("EventMasterMapper.getEventMasterIDByEventMasterCodeInAll",eventCode);
        if(eventID == null){
            return -1;
        }else{
            return eventID;
        }
    }

    /**
     * 删除事件追踪
     * @param eventID
     * @return
     */
    @DBLog(description = "删除事件追踪")
    @Override
    public int deleteEventMaster(int eventID) throws Exception {
        // Runs the deleteEventMasterByID statement through dao.update and returns its result cast
        // to Integer.
        return (Integer) dao.update("EventMasterMapper.deleteEventMasterByID",eventID);
    }

    /**
     * 获取事件列表
     * @return
     */
    @Override
    public List<PageData> getEventListForSpinner() throws Exception {
        // The statement takes no parameter, so null is passed.
        return (List<PageData>) dao.findForList("EventMasterMapper.getEventListForSpinner",null);
    }
}
