/*
 * After a DBLog-marked method returns normally, writes a SystemLog with the annotation's
 * description, the declaring class and method name, and the current time. A method that throws
 * gets no entry.
 */
package com.pririno.util;

import com.pririno.bean.basic.SystemLog;
import com.pririno.service.basic.SystemLogService;

import java.util.Date;

import javax.annotation.Resource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/** 标记@DBLog的方法调用完成后写一条系统日志
 */
@Aspect
@Component
public class DBLogAspect {

    @Resource
    private SystemLogService systemLogService;

    @AfterReturning("@annotation(dbLog)")
    public void log(JoinPoint joinPoint, DBLog dbLog) throws Exception {
        SystemLog systemLog = new SystemLog();
        systemLog.setDescription(dbLog.description());
        // For example, com.pririno.service.impl.shop.SystemUserServiceImpl.insertSystemUser.
        systemLog.setMethod(joinPoint.getSignature().getDeclaringTypeName() + "." + joinPoint.getSignature().getName());
        systemLog.setCreatedDate(new Date());
        systemLogService.insertSystemLog(systemLog);
    }
}
