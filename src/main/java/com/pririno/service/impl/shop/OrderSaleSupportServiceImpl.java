/*
 * Creates and moves after-sale requests on order lines (returns or refunds) through their
 * statuses, keeping the returnable quantity on the audit-detail line and the customer balance in
 * step. insertOrderSaleSupport builds a request from the order header, order detail and store
 * settings, reserves the return quantity, saves the request and uploads its photos.
 * saveConfirmOrderSaleSupport records an agree or reject decision by the store or by the company.
 * A company approval of a return also opens an inbound storage record. The request is marked
 * finished (118) by whichever of updateRefundFinished and saveProductReturnFinishedStatus runs
 * second.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.CustomerPayment;
import com.pririno.bean.shop.OrderAuditDetail;
import com.pririno.bean.shop.OrderAuditHeader;
import com.pririno.bean.shop.OrderDetail;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.shop.OrderSaleSupport;
import com.pririno.bean.shop.OrderSaleSupportPhoto;
import com.pririno.bean.shop.OrderSaleSupportType;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductService;
import com.pririno.service.basic.ProductStoreService;
import com.pririno.service.shop.CustomerPaymentService;
import com.pririno.service.shop.CustomerService;
import com.pririno.service.shop.OrderAuditDetailService;
import com.pririno.service.shop.OrderAuditHeaderService;
import com.pririno.service.shop.OrderDetailService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.service.shop.OrderSaleSupportPhotoService;
import com.pririno.service.shop.OrderSaleSupportService;
import com.pririno.service.shop.StoreSettingService;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.PublicUtil;
import com.pririno.util.ResponseResult;
import com.pririno.util.UploadImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class OrderSaleSupportServiceImpl implements OrderSaleSupportService {

    @Resource
    private DaoSupport dao;

    @Resource
    private OrderHeaderService orderHeaderService;

    @Resource
    private OrderDetailService orderDetailService;

    @Resource
    private StoreSettingService storeSettingService;

    @Resource
    private OrderSaleSupportPhotoService orderSaleSupportPhotoService;

    @Resource
    private CustomerService customerService;

    @Resource
    private CustomerPaymentService customerPaymentService;

    @Resource
    private OrderAuditDetailService orderAuditDetailService;

    @Resource
    private StorageHeaderService storageHeaderService;

    @Resource
    private OrderAuditHeaderService orderAuditHeaderService;

    @Resource
    private ProductService productService;

    @Resource
    private ProductStoreService productStoreService;

    /**
     * Loads the audit detail, order detail, order header and store setting, fills address, status
     * and product fields on the bean, saves it, then stores one photo row per non-empty file. For
     * a return it first checks the apply quantity and lowers the audit detail's returnable
     * quantity. photos must be non-null, because isEmpty is called on it. Returns the request ID
     * that is on the bean after the save.
     */
    @Override
    public int insertOrderSaleSupport(OrderSaleSupport orderSaleSupport, List<MultipartFile> photos, String address) throws Exception {
        //根据开单明细id查询开单明细信息
        OrderAuditDetail orderAuditDetail = orderAuditDetailService.getOrderAuditDetailByID(orderSaleSupport.getOrderAuditDetailID());
        //根据订单明细id查询订单明细信息
        OrderDetail orderDetail = orderDetailService.getOrderDetailByDetailID(orderAuditDetail.getOrderDetailID());
        //根据订单id，查询订单头信息
        PageData orderHeader = orderHeaderService.getOrderHeader(orderSaleSupport.getOrderID());
        //根据门店id，查询门店设置
        PageData storeSetting = storeSettingService.getStoreSettingByStoreID(orderHeader.getInteger("store_id"));
        // The consignee comes from the order's store: the name and district come from the order
        // header, and the other address fields come from the store setting. Any address value
        // other than "store" or "manage" leaves the address fields as the caller set them.
        if (Objects.equals(address, "store")) { //门店收货信息
            orderSaleSupport.setConsigneeName(orderHeader.getString("store_name"));
            orderSaleSupport.setCityID(storeSetting.get("city_id").toString());
            orderSaleSupport.setCountryID(storeSetting.getInteger("country_id"));
            orderSaleSupport.setDistrictID(orderHeader.get("district_id").toString());
            orderSaleSupport.setStateID(storeSetting.get("state_id").toString());
            orderSaleSupport.setAddress1(storeSetting.get("address").toString());
            orderSaleSupport.setAddress2(storeSetting.getString("address"));
            orderSaleSupport.setTel(storeSetting.get("contact_phone").toString());
        } else if (Objects.equals(address, "manage")) { //公司收货信息
            // Fixed company receiving address, used when the goods go back to the company.
            orderSaleSupport.setConsigneeName("Harbor Supply");
            orderSaleSupport.setCityID("310100");
            orderSaleSupport.setCountryID(58);
            orderSaleSupport.setDistrictID("792");
            orderSaleSupport.setStateID("9");
            orderSaleSupport.setAddress1("示例路1号示例大厦101室");
            orderSaleSupport.setAddress2("华商时代广场6号楼402室");
            orderSaleSupport.setTel("XXXXXXXXXXXXX");
        }

        //设置申请单退款退货状态等信息
        int orderSaleSupportTypeID = orderSaleSupport.getOrderSaleSupportTypeID();
        //如果申请单是退货单
        if (orderSaleSupportTypeID == OrderSaleSupportType.RETURN_GOODS) {
            //申请数量必须大于0且不超过开单明细剩余可退货数量
            BigDecimal applyQuantity = orderSaleSupport.getApplyQuantity();
            // The check runs before anything is written, so an invalid quantity leaves no trace.
            // For example, with 5 units left, applying for 3 passes and leaves 2. Applying for 6,
            // for 0 or with no quantity throws.
            if (applyQuantity == null || applyQuantity.signum() <= 0
                    || applyQuantity.compareTo(orderAuditDetail.getQuantityReturnLeft()) > 0) {
                throw new Exception("退货数量无效");
            }
            //退款信息
            orderSaleSupport.setRefund(true); //是否退款
            // A return request is always both a refund and a return, and both statuses start as
            // applied.
            orderSaleSupport.setRefundStatusID(120); //退款状态ID：申请中
            //退货信息
            orderSaleSupport.setReturnProduct(true); //是否退货
            orderSaleSupport.setReturnProductStatusID(125); //退货状态ID：申请中

            //更新开单明细可退数量
            OrderAuditDetail oad = new OrderAuditDetail();
            //开单明细id
            oad.setOrderAuditDetailID(orderSaleSupport.getOrderAuditDetailID());
            //开单明细剩余可退货数量（开单明细剩余可退货数量 - 申请单申请数量）
            oad.setQuantityReturnLeft(orderAuditDetail.getQuantityReturnLeft().subtract(orderSaleSupport.getApplyQuantity()));
            //修改人
            oad.setModifyBy(orderSaleSupport.getModifyBy());
            //修改时间
            oad.setModifyDate(orderSaleSupport.getModifyDate());
            //更新剩余可退货数量
            orderAuditDetailService.updateQuantityReturnLeft(oad);
        } else { //如果申请单是退款单
            //退货信息
            orderSaleSupport.setReturnProduct(false); //是否退货
            // A refund-only request has its return flag off and its return status set to
            // cancelled, and its refund starts as applied.
            orderSaleSupport.setReturnProductStatusID(124); //退货状态ID：已取消
            //退款信息
            orderSaleSupport.setRefund(true); //是否退款
            orderSaleSupport.setRefundStatusID(120); //退款状态ID：申请中
        }

        //申请单信息设置
        orderSaleSupport.setStatusID(113); //申请单状态ID（申请中）
        // The apply date is set here on the server and is never taken from the caller.
        orderSaleSupport.setApplyDate(new Date()); //申请时间
        orderSaleSupport.setDeleted(false); //false未删除
        //产品信息
        orderSaleSupport.setProductID(orderDetail.getProductID());
        orderSaleSupport.setProductName(orderDetail.getProductName());
        orderSaleSupport.setSku(orderDetail.getSku());
        //订单信息
        orderSaleSupport.setZipcode(orderHeader.getString("zipcode")); //订单邮编
        orderSaleSupport.setCustomerID(orderHeader.getInteger("customer_id")); //客户id
        orderSaleSupport.setEmail(orderHeader.getString("email")); //客户邮箱

        //保存申请单信息
        dao.save("OrderSaleSupportMapper.insertOrderSaleSupport", orderSaleSupport);

        //申请单照片处理 多张照片
        if (!photos.isEmpty()) {
            //遍历所有图片，上传到服务器，保存路径到数据库
            for (MultipartFile photo : photos) {
                //上传图片部分
                if (photo.getSize() <= 0) {
                    // Empty uploads are skipped, so no photo row is created for a blank file
                    // input.
                    continue;
                }
                //调用上传图片工具 UploadImage.uploadPic
                //上传路径
                String photoPath = UploadImage.uploadPic(photo, 2);
                //照片信息
                OrderSaleSupportPhoto saleSupportPhoto = new OrderSaleSupportPhoto();
                saleSupportPhoto.setCreatedBy(orderSaleSupport.getCreatedBy()); //创建者
                saleSupportPhoto.setCreatedDate(new Date()); //创建时间
                saleSupportPhoto.setDeleted(false); //false未删除
                saleSupportPhoto.setModifyBy(orderSaleSupport.getModifyBy()); //修改者
                saleSupportPhoto.setModifyDate(orderSaleSupport.getModifyDate()); //修改时间
                // Reads the request ID from the bean after dao.save, so the photos must be stored
                // after the request insert.
                saleSupportPhoto.setOrderSaleSupportID(orderSaleSupport.getOrderSaleSupportID());//申请单ID
                saleSupportPhoto.setPhotoPath(photoPath);
                saleSupportPhoto.setRemark(""); //备注

                //保存申请单的照片信息
                orderSaleSupportPhotoService.insertOrderSaleSupportPhoto(saleSupportPhoto);
            }
        }
        //返回申请单ID(新增的申请单)
        return orderSaleSupport.getOrderSaleSupportID();
    }

    //根据订单明细ID获取申请单信息
    @Override
    public PageData getOrderSaleSupportByOrderDetailID(Integer orderSaleSupportID) throws Exception {
        // The argument goes unchanged to the mapper query, and the row comes back as a PageData.
        return (PageData) dao.findForObject("OrderSaleSupportMapper.getOrderSaleSupportByOrderDetailID", orderSaleSupportID);
    }

    //分页获取列表数据（数据表格）
    @Override
    public List<PageData> getOrderSaleSupportListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("OrderSaleSupportMapper.getOrderSaleSupportListPage", page);
    }

    //申请单查看数据
    @Override
    public HashMap<String, Object> getOrderSaleSupportInfoView(int id) throws Exception {
        return (HashMap<String, Object>) dao.findForObject("OrderSaleSupportMapper.getOrderSaleSupportInfoView", id);
    }

    //申请单照片数据
    @Override
    public List<HashMap<String, Object>> getOrderSaleSupportInfoPhotos(int id) throws Exception {
        return (List<HashMap<String, Object>>) dao.findForList("OrderSaleSupportMapper.getOrderSaleSupportInfoPhotos", id);
    }

    //更新申请单
    @Override
    public int updateByPrimaryKeySelective(OrderSaleSupport orderSaleSupport) throws Exception {
        // Returns the row count from the DAO update, unboxed from an Integer.
        return (Integer) dao.update("OrderSaleSupportMapper.updateByPrimaryKeySelective", orderSaleSupport);
    }

    //根据id获取申请单
    @Override
    public OrderSaleSupport getOrderSaleSupportByID(int id) throws Exception {
        return (OrderSaleSupport) dao.findForObject("OrderSaleSupportMapper.getOrderSaleSupportByID", id);
    }

    //保存确认申请单
    @Override
    public ResponseResult saveConfirmOrderSaleSupport(int id, BigDecimal auditAmount, String auditMessage, boolean agree, boolean isAgent, String createdBy) throws Exception {
        //1.根据参数申请单id，创建申请单对象
        OrderSaleSupport oss = new OrderSaleSupport();
        //2.申请单id
        oss.setOrderSaleSupportID(id);
        //3.审核金额
        oss.setAuditAmount(auditAmount);
        //4.修改者
        oss.setModifyBy(createdBy);
        //5.修改时间
        oss.setModifyDate(new Date());
        //6.判断同意或者拒绝
        //同意：参数agree = true;
        if (agree) {
            // oss holds only the ID, the audit amount, the modifier and the fields these helpers
            // add. The single update below therefore writes the decision and the derived statuses
            // together, and it runs only if the helper did not throw.
            saveAgree(id, auditMessage, isAgent, oss, createdBy);
        } else { //拒绝：参数agree = false;
            saveDisagree(id, auditMessage, isAgent, oss, createdBy);
        }
        //7.更新申请单
        updateByPrimaryKeySelective(oss);
        // Reaching this line always gives the same success result. Failures surface as exceptions,
        // not as a different code.
        return new ResponseResult("200", "保存成功！");
    }

    //同意
    private void saveAgree(int id, String auditMessage, boolean isAgent, OrderSaleSupport oss, String createdBy) throws Exception {
        // Loads the full stored request, because oss carries only the fields that will be changed.
        OrderSaleSupport orderSaleSupport = getOrderSaleSupportByID(id);
        //1.判断是门店（已同意），还是公司（已确认）
        if (isAgent) { //门店：参数isAgent = true;
            // Store approval only moves the status to 114 and records the store-side audit. No
            // stock movement happens until the company confirms.
            oss.setStatusID(114); //申请单状态ID：已同意（待确认）
            oss.setAuditMessageStore(auditMessage); //确认消息
            oss.setAuditDateStore(new Date()); //确认时间
            oss.setAuditByStore(Integer.valueOf(createdBy)); //确认人id
        } else { //公司：已确认
            // Company confirmation sets status 116 and creates a return-inbound storage record for
            // the requested quantity. This happens even for a refund-only request, because this
            // branch does not check the request type.
            oss.setStatusID(116); //申请单状态ID：已确认
            oss.setAuditMessageChinook(auditMessage); //确认消息
            oss.setAuditDateChinook(new Date()); //确认时间
            oss.setAuditByChinook(Integer.valueOf(createdBy)); //确认人id
            //公司确认后的操作（创建退货入库单，等待退货货到自动更新入库状态）
            //自动创建一个入库申请单
            StorageHeader checkInHeader = new StorageHeader();
            // 13 is the access mode this code labels as return inbound.
            checkInHeader.setAccessModeID(13); //入库方式ID （退货入库）
            //根据开单明细id，获取开单明细信息
            OrderAuditDetail oad = orderAuditDetailService.getOrderAuditDetailByID(orderSaleSupport.getOrderAuditDetailID());
            //根据开单ID，获取订单审核信息
            OrderAuditHeader oah = orderAuditHeaderService.getOrderAuditHeaderByID(oad.getOrderAuditID());
            //根据开单ID，获取订单信息
            OrderHeader oh = orderHeaderService.getOrderHeaderByOrderAuditID(oah.getOrderAuditID());
            //门店ID，仓库ID
            checkInHeader.setStoreID(oh.getStoreID());
            // The store comes from the order header and the warehouse from the audit header the
            // line was shipped from.
            checkInHeader.setWarehouseID(oah.getWarehouseID());
            //盘库日期
            checkInHeader.setCheckDate(new Date());
            //预计入库日期
            checkInHeader.setEstimateDate(new Date());
            //入库明细1条
            List<StorageDetail> storageDetails = new ArrayList<>();
            StorageDetail detail = new StorageDetail();
            detail.setProductID(orderSaleSupport.getProductID()); //产品id
            // The inbound quantity equals the applied quantity, not the audit amount.
            detail.setQuantity(orderSaleSupport.getApplyQuantity()); //申请单申请数量
            //包装类型id
            int smallPackageTypeID = productService.getSmallPackageTypeIDByProductID(orderSaleSupport.getProductID());
            detail.setPackageTypeID(smallPackageTypeID);
            //单价（查商品信息设置的商品成本）
            BigDecimal price = productStoreService.getProductPriceCost(orderSaleSupport.getProductID(), oh.getStoreID());
            detail.setPrice(price);
            //总金额 单价 * 数量
            detail.setAmount(PublicUtil.roundHalfUp(price.multiply(orderSaleSupport.getApplyQuantity())));

            storageDetails.add(detail);
            //创建入库申请
            storageHeaderService.insertStorageHeader(checkInHeader, storageDetails, createdBy);
            Integer checkInID = checkInHeader.getStorageID();
            // A null ID after insertStorageHeader counts as failure. Throwing here stops the
            // caller before it updates the request, so no storage ID is recorded.
            if (checkInID == null) { //未成功
                throw new Exception("系统繁忙，请稍后再试");
            }
            //记录入库ID
            oss.setStorageID(checkInID);
        }
    }

    //拒绝
    private void saveDisagree(int id, String auditMessage, boolean isAgent, OrderSaleSupport oss, String createdBy) throws Exception {
        //2.1获取申请单
        OrderSaleSupport orderSaleSupport = getOrderSaleSupportByID(id);
        //2.2判断是门店（拒绝），还是公司（拒绝）
        //门店：参数isAgent = true;
        if (isAgent) {
            // Store rejection goes to 115, which is pending company confirmation. Company
            // rejection goes to 117, which is final.
            oss.setStatusID(115); //申请单状态ID：拒绝（待拒绝确认）
            oss.setAuditMessageStore(auditMessage); //确认消息
            oss.setAuditDateStore(new Date()); //确认时间
            oss.setAuditByStore(Integer.valueOf(createdBy)); //确认人id
        } else { //公司：拒绝
            oss.setStatusID(117); //申请单状态ID：拒绝（已拒绝）
            oss.setAuditMessageChinook(auditMessage); //确认消息
            oss.setAuditDateChinook(new Date()); //确认时间
            oss.setAuditByChinook(Integer.valueOf(createdBy)); //确认人id
        }

        //2.2如果是退货（门店已拒绝（115）的申请单已恢复过可退数量，公司确认拒绝时不再恢复）
        if (Objects.equals(orderSaleSupport.getOrderSaleSupportTypeID(), OrderSaleSupportType.RETURN_GOODS)
                && !Objects.equals(orderSaleSupport.getStatusID(), 115)) {
            //更新申请单
            oss.setReturnProductStatusID(126); //退货已拒绝
            //拒绝退货的申请单，需要将货品恢复可退数量
            OrderAuditDetail oad = orderAuditDetailService.getOrderAuditDetailByID(orderSaleSupport.getOrderAuditDetailID());
            // This puts the reserved quantity back. For example, 2 left with 3 applied gives 5. It
            // is skipped when the stored status is already 115, because the store's rejection
            // restored the quantity earlier, so a store rejection followed by a company rejection
            // adds it back only once.
            oad.setQuantityReturnLeft(oad.getQuantityReturnLeft().add(orderSaleSupport.getApplyQuantity()));//剩余可退数量+退货数量
            orderAuditDetailService.updateQuantityReturnLeft(oad);
        }
        //如果是退款，不管是待退货退款，还是未退货的退款，都是申请中的状态，
        oss.setRefundStatusID(121);//退款已拒绝
    }

    //更新退款完成
    @Override
    public ResponseResult updateRefundFinished(int id, String modifyBy) throws Exception {
        OrderSaleSupport orderSaleSupport = new OrderSaleSupport();
        orderSaleSupport.setOrderSaleSupportID(id);
        // 123 is the refund-finished status that saveProductReturnFinishedStatus checks for.
        orderSaleSupport.setRefundStatusID(123); //退款完成
        orderSaleSupport.setModifyBy(modifyBy);
        orderSaleSupport.setModifyDate(new Date());
        OrderSaleSupport oss = getOrderSaleSupportByID(id);
        //退货退款
        if (Objects.equals(oss.getOrderSaleSupportTypeID(), OrderSaleSupportType.RETURN_MONEY)) {
            // A refund-only request finishes as soon as the refund does. A return finishes here
            // only if its return status is already 141, the value saveProductReturnFinishedStatus
            // writes. Otherwise statusID stays unset on the bean.
            orderSaleSupport.setStatusID(118); //完成
        } else if (Objects.equals(oss.getReturnProductStatusID(), 141)) {
            orderSaleSupport.setStatusID(118); //完成
        }
        updateByPrimaryKeySelective(orderSaleSupport);

        //退款给客户增加客户金额
        customerService.addBalance(oss.getAuditAmount(), oss.getCustomerID(), modifyBy);

        //在客户金额记录表中更新数据
        //客户金额表：记录客户在网站的账目，可能金额来自订单、售后退、充值。
        CustomerPayment payment = new CustomerPayment();
        payment.setCustomerID(oss.getCustomerID());//客户id
        payment.setPaymentModeID(15);//金额来源id（退款完成）
        payment.setPayAmount(oss.getAuditAmount());//金额（申请单审核金额）【支付金额(获得)】
        payment.setCreatedBy(modifyBy);
        payment.setCreatedDate(new Date());
        payment.setDeleted(false);
        customerPaymentService.insertCustomerPayment(payment);

        // Returns the same success result as the confirm flow.
        return new ResponseResult("200", "保存成功！");
    }

    //更新产品退货完成状态
    @Override
    public void saveProductReturnFinishedStatus(int storageID, String modifyBy) throws Exception {
        // Called with the storage ID recorded at company confirmation. The full request is
        // reloaded, changed and written back.
        OrderSaleSupport oss = getOrderSaleSupportByStorageID(storageID);
        oss.setReturnProductStatusID(141);
        // For example, if the refund finished first (123), this call sets 118. If not,
        // updateRefundFinished sets 118 later when it sees return status 141.
        if (Objects.equals(oss.getRefundStatusID(), 123)) {
            oss.setStatusID(118); //退款完成，以及退货完成，则订单完成（完成状态）
        }
        oss.setModifyBy(modifyBy);
        oss.setModifyDate(new Date());
        updateByPrimaryKeySelective(oss);
    }

    @Override
    public OrderSaleSupport getOrderSaleSupportByStorageID(int storageID) throws Exception {
        return (OrderSaleSupport) dao.findForObject("OrderSaleSupportMapper.getOrderSaleSupportByStorageID", storageID);
    }

    //根据订单分页获取列表数据（数据表格）
    @Override
    public List<PageData> getOrderSaleSupportListPageByOrderID(Page page) throws Exception {
        return (List<PageData>) dao.findForList("OrderSaleSupportMapper.getOrderSaleSupportListPageByOrderID", page);
    }
}
