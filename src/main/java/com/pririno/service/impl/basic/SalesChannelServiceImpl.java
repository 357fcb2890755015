/*
 * Returns the sales channel options for a drop-down list as PageData rows, read with one
 * DaoSupport query.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SalesChannelService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 销售渠道 服务实现类
 */
@Service
public class SalesChannelServiceImpl implements SalesChannelService {
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;

	/**
	 * 获取销售渠道下拉框信息
	 * @return 	列表数据
	 * @throws Exception	运行异常
	 */
	@Override
	public List<PageData> getSalesChannelForSpinner() throws Exception {
		// The query takes no parameter, so null is passed.
		return  (List<PageData>) dao.findForList("SalesChannelMapper.getSalesChannelForSpinner", null);
	}
}
