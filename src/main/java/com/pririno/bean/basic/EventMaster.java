/*
 * Lombok data holder pairing an event's name, code and ID.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class EventMaster {

    private String eventName;

    private Integer eventID;

    private String eventCode;
}
