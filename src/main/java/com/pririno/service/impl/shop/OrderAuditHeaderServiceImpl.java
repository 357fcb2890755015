/*
 * Validates and saves an order's child orders, its stock reservations and their undoing, plus a
 * few mapper lookups. Splitting an order (`saveDetachOrder`) or auditing a whole order
 * (`saveAuditOrder`) locks the order header and checks its audit status. Both then run
 * `checkProductStorage` twice, once against inventory rows and once against storage-detail rows.
 * `saveOrderAuditHeaderAndDetail` then writes the child header and lines and spreads each quantity
 * over storage rows. `saveRestoreOrderAudit` reverses that work for one child order and recomputes
 * the parent's audit status and tracking events.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderAuditDetail;
import com.pririno.bean.shop.OrderAuditDetailStorageDetail;
import com.pririno.bean.shop.OrderAuditHeader;
import com.pririno.bean.shop.OrderDetail;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.shop.OrderTracking;
import com.pririno.bean.view.ChildOrder;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.view.OrderDetailProductInventoryInfo;
import com.pririno.bean.view.OrderDetailProductStorageInfo;
import com.pririno.bean.warehouse.InventoryInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageDetailOut;
import com.pririno.bean.warehouse.Warehouse;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.WarehouseService;
import com.pririno.service.shop.OrderAuditDetailService;
import com.pririno.service.shop.OrderAuditDetailStorageDetailService;
import com.pririno.service.shop.OrderAuditHeaderService;
import com.pririno.service.shop.OrderDetailService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.service.shop.OrderTrackingService;
import com.pririno.service.warehouse.InventoryInfoService;
import com.pririno.service.warehouse.StorageDetailService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderAuditHeaderServiceImpl implements OrderAuditHeaderService {

    @Resource
    private DaoSupport dao;

    @Resource
    private OrderDetailService orderDetailService;

    @Resource
    private OrderAuditDetailService orderAuditDetailService;

    @Resource
    private OrderHeaderService orderHeaderService;

    @Resource
    private StorageDetailService storageDetailService;

    @Resource
    private InventoryInfoService inventoryInfoService;

    @Resource
    private OrderAuditDetailStorageDetailService orderAuditDetailStorageDetailService;

    @Resource
    private OrderTrackingService orderTrackingService;

    @Resource
    private WarehouseService warehouseService;

    @Override
    public List<PageData> getOrderAuditHeaderListByOrderID(int orderID) throws Exception {
        // Returns the mapper's rows unchanged; the unchecked cast assumes the statement yields
        // `PageData` rows.
        return (List<PageData>) dao.findForList("OrderAuditHeaderMapper.getOrderAuditHeaderListPageByOrderID", orderID);
    }

    @Override
    @DBLog(description = "新建子订单")
    public int insertAuditHeaderSelective(OrderAuditHeader orderAuditHeader) throws Exception {
        // The insert is expected to write the generated key back into the bean, which is where the
        // next line reads it from.
        dao.save("OrderAuditHeaderMapper.insertSelective", orderAuditHeader);
        Integer id = orderAuditHeader.getOrderAuditID();
        // No key on the bean after the insert is reported as -1, never as null.
        if (id == null) {
            return -1;
        }

        return id;
    }

    @Override
    @DBLog(description = "拆单")
    public ResponseResult saveDetachOrder(List<OrderDetailProductInfo> splitOrderModels, int orderID, int warehouseID,
            String createdBy) throws Exception {
        // Taken with the `ForUpdate` lookup so two concurrent splits of the same order cannot both
        // pass the status check below.
        OrderHeader o = orderHeaderService.getOrderHeaderBeanByIDInAllForUpdate(orderID);
        // Only orders at audit status 45 or 47 may be split; any other status gets the busy reply
        // without changes.
        if (o.getAuditStatusID() != 45
                && o.getAuditStatusID() != 47) {
            return new ResponseResult("500", "系统繁忙，请稍后再试");
        }

        // Starts true and is narrowed by each `checkProductStorage` pass; the result of the first
        // pass is fed into the second.
        boolean detachAll = true;
        List<OrderDetailProductInfo> orderDetailProductInfoList = orderDetailService
                .getProductInventoryInfoByOrderIDAndWarehouseID(orderID, warehouseID);
        //出库的库存信息
        List<OrderDetailProductInfo> productInfoList = orderDetailService
                .getProductStorageDetailInfoByOrderIDAndWarehouseID(orderID, warehouseID);

        // Besides validating, this pass removes zero-quantity lines from `splitOrderModels` and
        // fills in each line's product ID, so later steps see the trimmed list.
        ResponseResult result1 = checkProductStorage(orderDetailProductInfoList, splitOrderModels, warehouseID,
                detachAll);
        if (result1.getCode().equals("500")) {
            return result1;
        }
        // On success the boolean "everything split" flag travels in the message field, hence the
        // cast.
        detachAll = (boolean) result1.getMessage();

        // Same checks against the storage-detail view; a line must fit both the inventory figure
        // and the storage figure.
        ResponseResult result2 = checkProductStorage(productInfoList, splitOrderModels, warehouseID, detachAll);
        if (result2.getCode().equals("500")) {
            return result2;
        }
        detachAll = (boolean) result2.getMessage();

        // Every requested quantity was zero, so nothing is written and success is returned.
        if (splitOrderModels.size() == 0) {
            return new ResponseResult("200", "保存成功！");
        }

        List<Integer> orderDetailIDs = splitOrderModels.stream().map(OrderDetailProductInfo::getOrderDetailID)
                .collect(Collectors.toList());
        if (orderDetailIDs.size() == 0) {
            return new ResponseResult("500", "该订单没有商品。");
        }

        if (orderDetailService.getNotSettingPriceCostCountByOrderDetailIDs(orderDetailIDs)) {
            return new ResponseResult("500", "该订单中有商品未设置成本价。");
        }


        // A partial split sets the header to 47 and logs event 19. A full split sets 46 and logs
        // event 14.
        int orderAuditStatus = 47;
        int eventMasterStatus = 19;
        if (detachAll) {
            orderAuditStatus = 46;
            eventMasterStatus = 14;
        }

        OrderHeader oh = new OrderHeader();
        oh.setOrderID(orderID);
        oh.setAuditStatusID(orderAuditStatus);
        orderHeaderService.updateOrderHeaderSelective(oh);

        // Writes the child order and reserves stock only after the header status has been updated
        // in the same call.
        saveOrderAuditHeaderAndDetail(splitOrderModels, orderID, warehouseID, createdBy);

        // Re-read after the update so the tracking record is built from the new audit status.
        OrderHeader orderHeader = orderHeaderService.getOrderHeaderBeanByIDInAll(orderID);

        // Compares against `o`, the status read before this call's update, so a repeat partial
        // split logs no second event 19.
        if (o.getAuditStatusID() == 47
                && eventMasterStatus == 19) {
            //已部分拆单的订单再次部分拆单时不记跟踪
        } else {
            // `Integer.valueOf(createdBy)` requires `createdBy` to be a numeric string; anything
            // else throws `NumberFormatException` at this point.
            OrderTracking orderTracking = orderTrackingService
                    .setOrderTrackingByOrderHeader(orderHeader, createdBy, new Date(),
                            Integer.valueOf(createdBy), eventMasterStatus);
            orderTrackingService.insertOrderTracking(orderTracking);
        }
        return new ResponseResult("200", "保存成功！");
    }

    /**
     * Sends the order ID and target status to a single mapper update and returns its affected-row
     * count.
     */
    private int updateOrderHeaderAndDetailStatus(int orderID, int orderAuditStatus) throws Exception {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", orderID);
        map.put("order_audit_status", orderAuditStatus);

        return (int) dao.update("OrderAuditHeaderMapper.updateOrderHeaderAndDetailStatus", map);
    }

    /**
     * Validates requested quantities against one view of an order's lines and returns code 200
     * with the updated "split everything" flag, or 500 with an error text. It mutates both lists:
     * it removes zero lines from `splitOrderModels`, sets their product IDs, and lowers each
     * matched line's `quantityLeft` in `orderDetailProductInfoList`.
     */
    private ResponseResult checkProductStorage(List<OrderDetailProductInfo> orderDetailProductInfoList,
            List<OrderDetailProductInfo> splitOrderModels, int warehouseID, boolean detachAll) {
        for (int i = 0; i < splitOrderModels.size(); i++) {
            OrderDetailProductInfo som = splitOrderModels.get(i);

            // Matches by order-detail ID; the first match is used if the view holds duplicates.
            Optional<OrderDetailProductInfo> op = orderDetailProductInfoList.stream()
                    .filter(od1 -> od1.getOrderDetailID().equals(som.getOrderDetailID()))
                    .findFirst();
            OrderDetailProductInfo od = op.orElse(null);
            som.setProductID(od.getProductID());
            BigDecimal splitQuantity = som.getSplitQuantity();
            // Available stock is taken only from the entry for the chosen warehouse; with no such
            // entry it stays zero, so any positive quantity fails the check below.
            OrderDetailProductInventoryInfo odInfo = od.getInfos().stream()
                    .filter(info -> info.getWarehouseID().equals(warehouseID))
                    .findFirst()
                    .orElse(null);
            BigDecimal quantityAvailable = BigDecimal.ZERO;
            if (odInfo != null) {
                quantityAvailable = odInfo.getQuantityAvailable();
            }

            //可拆数量
            BigDecimal quantityLeft = od.getQuantityLeft();

            //拆单数量是0，不用拆
            if (splitQuantity.compareTo(BigDecimal.ZERO) == 0) {
                // Removing while indexing forward requires the `i--` so the element that slides
                // into slot `i` is not skipped.
                splitOrderModels.remove(i);
                i--;
                continue;
            }

            //拆单数量小于可拆数量，不能拆完
            if (splitQuantity.compareTo(quantityLeft) < 0) {
                // Example: `quantityLeft` 10 and split 4 means this line stays partly open, so the
                // whole split cannot be complete.
                detachAll = false;
            }

            // These checks run in order: negative, then more than what is left to split, then more
            // than the warehouse has available. The first failure returns with the SKU in the
            // message.
            if (splitQuantity.compareTo(BigDecimal.ZERO) < 0) {
                return new ResponseResult("500", od.getSku() + "发货数量必须大于0。");
            }
            if (splitQuantity.compareTo(quantityLeft) > 0) {
                return new ResponseResult("500", od.getSku() + "发货数量必须小于等于可拆数量。");
            }
            if (splitQuantity.compareTo(quantityAvailable) > 0) {
                return new ResponseResult("500", od.getSku() + "发货数量必须小于等于仓库可用库存。");
            }

            // Example: left 10, split 4 leaves 6 on the view's line, which the completeness scan
            // below then sees as still open.
            od.setQuantityLeft(od.getQuantityLeft().subtract(splitQuantity));
        }

        // Scans every line of the order, not just the requested ones, so an order line left out of
        // the request also keeps the flag false.
        if (detachAll) {
            //如果全部拆完了，可拆数量会是0，再计算一次
            for (OrderDetailProductInfo od : orderDetailProductInfoList) {
                if (od.getQuantityLeft().compareTo(BigDecimal.ZERO) > 0) {
                    //再遍历，看看是不是所有可拆都是0，是则拆完了。有一个不为0，就是没拆完
                    detachAll = false;
                }
            }
        }

        return new ResponseResult("200", detachAll);
    }

    /**
     * Inserts one child header at status 46, then one child line per requested line, and collects
     * batch updates applied after the loop. Those updates are: lowering each order line's
     * remaining quantity, and raising the intending quantity on inventory and storage rows. It
     * also records which storage rows back each child line. It returns the new child order ID.
     */
    private int saveOrderAuditHeaderAndDetail(List<OrderDetailProductInfo> splitOrderModels, int orderID,
            int warehouseID, String createdBy) throws Exception {
        OrderAuditHeader oah = new OrderAuditHeader();
        oah.setOrderID(orderID);
        oah.setWarehouseID(warehouseID);
        oah.setStatusID(46);
        oah.setCreatedBy(createdBy);
        oah.setCreatedDate(new Date());
        oah.setModifyBy(createdBy);
        oah.setModifyDate(new Date());
        oah.setDeleted(false);
        insertAuditHeaderSelective(oah);
        // Unboxing assumes the insert populated the generated ID; a null here would throw.
        int orderAuditID = oah.getOrderAuditID();

        List<OrderDetail> orderDetailList = new ArrayList<>();
        List<InventoryInfo> inventoryInfoList = new ArrayList<>();
        List<StorageDetail> storageDetailList = new ArrayList<>();
        List<OrderAuditDetailStorageDetail> orderAuditDetailStorageDetails = new ArrayList<>();

        for (OrderDetailProductInfo som : splitOrderModels) {
            OrderAuditDetail oad = new OrderAuditDetail();
            oad.setOrderAuditID(orderAuditID);
            oad.setProductID(som.getProductID());
            oad.setQuantity(som.getSplitQuantity());
            oad.setStatusID(46);
            oad.setOrderDetailID(som.getOrderDetailID());
            oad.setCreatedBy(createdBy);
            oad.setCreatedDate(new Date());
            oad.setModifyBy(createdBy);
            oad.setModifyDate(new Date());
            oad.setDeleted(false);
            orderAuditDetailService.insertAuditDetailSelective(oad);
            int orderAuditDetailID = oad.getOrderAuditDetailID();

            OrderDetail od = new OrderDetail();
            od.setOrderDetailID(som.getOrderDetailID());
            // Holds the split amount, not a new remainder; the batch "sub" update subtracts it
            // from the stored quantity left.
            od.setQuantityLeft(som.getSplitQuantity());

            orderDetailList.add(od);

            //一个商品的数量依次分摊到可用库存的多个storage中
            List<OrderDetailProductStorageInfo> storageList = storageDetailService
                    .getCheckInStorageByWarehouseIDAndProductIDForUpdate(warehouseID, som.getProductID());

            // Counts down as storage rows absorb the quantity. Example: split 7 over rows with 5
            // and 4 available books 5 on the first row, leaves 2, then books 2 on the second and
            // stops.
            BigDecimal splitQuantity = som.getSplitQuantity();
            for (OrderDetailProductStorageInfo s : storageList) {
                StorageDetail sd = new StorageDetail();
                sd.setStorageDetailID(s.getStorageDetailID());

                OrderAuditDetailStorageDetail oadsd = new OrderAuditDetailStorageDetail();
                oadsd.setStorageDetailID(s.getStorageDetailID());
                oadsd.setAuditDetailID(orderAuditDetailID);
                oadsd.setCreatedDate(new Date());
                oadsd.setCreatedBy(createdBy);
                oadsd.setModifyDate(new Date());
                oadsd.setModifyBy(createdBy);
                oadsd.setDeleted(false);

                InventoryInfo info = new InventoryInfo();
                info.setInventoryID(s.getInventoryID());
                BigDecimal quantityAvailable = s.getQuantityAvailable();
                //商品数量多于可用库存
                if (splitQuantity.compareTo(quantityAvailable) > 0) {
                    info.setQuantityIntending(quantityAvailable);
                    sd.setQuantityIntending(quantityAvailable);
                    splitQuantity = splitQuantity.subtract(quantityAvailable);

                    oadsd.setQuantity(quantityAvailable);
                } else {
                    // The final row takes only the remainder; it is added to the batches here
                    // because the `break` skips the shared adds below.
                    info.setQuantityIntending(splitQuantity);
                    sd.setQuantityIntending(splitQuantity);
                    oadsd.setQuantity(splitQuantity);
                    inventoryInfoList.add(info);
                    storageDetailList.add(sd);
                    orderAuditDetailStorageDetails.add(oadsd);
                    break;
                }
                inventoryInfoList.add(info);
                storageDetailList.add(sd);
                orderAuditDetailStorageDetails.add(oadsd);
            }
        }
        // The batch writes run only after all child lines are inserted, so every storage-link row
        // already carries its child line ID.
        orderDetailService.batchUpdateSubQuantityLeft(orderDetailList);
        inventoryInfoService.batchUpdateAddQuantityIntending(inventoryInfoList);
        storageDetailService.batchUpdateAddQuantityIntending(storageDetailList);
        orderAuditDetailStorageDetailService.batchInsertOrderAuditDetailStorageDetail(orderAuditDetailStorageDetails);

        return orderAuditID;
    }

    @Override
    public List<ChildOrder> getChildOrderListByOrderID(int orderID) throws Exception {
        return (List<ChildOrder>) dao.findForList("OrderAuditHeaderMapper.getChildOrderListByOrderID", orderID);
    }

    @Override
    @DBLog(description = "撤销子订单")
    public boolean saveRestoreOrderAudit(int orderAuditID, String createdBy, Date createdDate) throws Exception {
        // The child order header is locked so concurrent undo requests are serialised on this
        // check.
        OrderAuditHeader orderAuditHeader = getOrderAuditHeaderByIDForUpdate(orderAuditID);
        // A child order already marked deleted returns false, so its stock is never released
        // twice.
        if (orderAuditHeader.getDeleted() == true) {
            return false;
        }

        //把开始增加的表中的库存改回来 storagedetail, inventory
        storageDetailService.updateRestoreStorageByAuditID(orderAuditID, createdBy, createdDate);
        inventoryInfoService.updateRestoreInventoryByAuditID(orderAuditID, createdBy, createdDate);
        orderDetailService.updateRestoreQuantityLeftByAuditID(orderAuditID, createdBy, createdDate);

        OrderAuditHeader uph = new OrderAuditHeader();
        uph.setOrderAuditID(orderAuditID);
        uph.setModifyBy(createdBy);
        uph.setModifyDate(createdDate);
        uph.setDeleted(true);

        // A soft delete: only the deleted flag and modifier fields are written to the child
        // header.
        updateOrderAuditHeader(uph);
        orderAuditDetailService.deleteOrderAuditDetailByAuditID(orderAuditID, createdBy, createdDate);
        orderAuditDetailStorageDetailService
                .deleteOrderAuditDetailStorageDetailByAuditID(orderAuditID, createdBy, createdDate);

        int orderID = orderAuditHeader.getOrderID();
        // Zero child orders reported for the parent returns it to status 45; otherwise it is set
        // to 47.
        int orderAuditCount = getOrderAuditCountByOrderID(orderID);
        int orderAuditStatus = 47;
        if (orderAuditCount == 0) {
            orderAuditStatus = 45;
        }

        orderHeaderService.updateOrderAuditStatus(orderID, orderAuditStatus);
        // Only when no child order is left is the event 19 tracking removed. Event 14 is removed
        // in either case.
        if (orderAuditStatus == 45) {
            orderTrackingService.deleteOrderTrackingByEventMasterStatus(orderID, 19,
                    createdBy, createdDate);
        }
        orderTrackingService.deleteOrderTrackingByEventMasterStatus(orderID, 14, createdBy, createdDate);

        return true;
    }

    @Override
    public ResponseResult batchAuditOrder(List<Integer> orderIDs, int warehouseID, String createdBy) throws Exception {
        // Null IDs are dropped and duplicates collapsed so no order is audited twice in one batch.
        orderIDs = orderIDs.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());

        boolean flag = true;
        StringBuffer message = new StringBuffer();
        // Each order is audited on its own; a failure is recorded and the loop continues with the
        // next ID.
        for (Integer orderID : orderIDs) {
            ResponseResult res = saveAuditOrder(orderID, warehouseID, createdBy);
            if (res.getCode().equals("500")) {
                flag = false;
                message.append(res.getMessage()).append("\n");
            }
        }

        if (flag) {
            return new ResponseResult("200", "保存成功！");
        } else {
            // On any failure the combined text, one line per failed order, is returned as the
            // message object.
            return new ResponseResult("500", message);
        }
    }

    @Override
    @DBLog(description = "审核整个订单")
    public ResponseResult saveAuditOrder(int orderID, int warehouseID, String createdBy) throws Exception {
        OrderHeader oh = orderHeaderService.getOrderHeaderBeanByIDInAllForUpdate(orderID);
        // A whole-order audit is allowed only from status 45, unlike splitting, which also accepts
        // 47.
        if (oh.getAuditStatusID() != 45) {
            return new ResponseResult("500", "系统繁忙，请稍后再试");
        }

        // The lines to audit come from the order itself, so each line's full remaining quantity is
        // requested instead of a user-entered amount.
        List<OrderDetailProductInfo> splitModels = orderDetailService.getOrderDetailForAuditByOrderID(orderID);

        List<OrderDetailProductInfo> orderDetailProductInfo = orderDetailService
                .getProductInventoryInfoByOrderIDAndWarehouseID(orderID, warehouseID);
        //出库的库存信息
        List<OrderDetailProductInfo> productInfo = orderDetailService
                .getProductStorageDetailInfoByOrderIDAndWarehouseID(orderID, warehouseID);

        // The completeness flag returned here is not used, since this path always sets status 46.
        // Only the error messages matter, and they are prefixed with the order number.
        ResponseResult result1 = checkProductStorage(orderDetailProductInfo, splitModels, warehouseID, true);
        if (result1.getCode().equals("500")) {
            result1.setMessage("订单" + oh.getOrderNumber() + ": 商品" + result1.getMessage());
            return result1;
        }
        ResponseResult result2 = checkProductStorage(productInfo, splitModels, warehouseID, true);
        if (result2.getCode().equals("500")) {
            result2.setMessage("订单" + oh.getOrderNumber() + ": 商品" + result2.getMessage());
            return result2;
        }

        List<Integer> orderDetailIDs = splitModels.stream().map(OrderDetailProductInfo::getOrderDetailID)
                .collect(Collectors.toList());
        if (orderDetailIDs.size() == 0) {
            return new ResponseResult("500", "该订单没有商品。");
        }

        if (orderDetailService.getNotSettingPriceCostCountByOrderDetailIDs(orderDetailIDs)) {
            return new ResponseResult("500", "订单" + oh.getOrderNumber() + ": " + "未设置商品成本价。");
        }

        // Written before the child order is saved, as in `saveDetachOrder`.
        OrderHeader order = new OrderHeader();
        order.setOrderID(orderID);
        order.setAuditStatusID(46);
        orderHeaderService.updateOrderHeaderSelective(order);

        saveOrderAuditHeaderAndDetail(splitModels, orderID, warehouseID, createdBy);
        OrderHeader orderHeader = orderHeaderService.getOrderHeaderBeanByIDInAll(orderID);
        OrderTracking orderTracking = orderTrackingService
                .setOrderTrackingByOrderHeader(orderHeader, createdBy, new Date(), Integer.valueOf(createdBy),
                        14);
        // The tracking row is stored with child order ID 0 rather than the new child's ID.
        orderTracking.setOrderAuditID(0);

        Warehouse warehouse = warehouseService.getWarehouseByID(warehouseID);
        // The event location is copied from the warehouse; `toString()` on its city and state IDs
        // throws if either is null.
        orderTracking.setCityID(warehouse.getCityID().toString());
        orderTracking.setStateID(warehouse.getStateID().toString());
        orderTracking.setCountryID(warehouse.getCountryID());
        orderTrackingService.insertOrderTracking(orderTracking);

        return new ResponseResult("200", "保存成功！");
    }

    @Override
    public List<PageData> getOrderListPageForShipment(Page p) throws Exception {
        return (List<PageData>) dao.findForList("OrderAuditHeaderMapper.getOrderListPageForShipment", p);
    }

    @Override
    public HashMap<String, Object> getShipmentInfoByOrderAuditID(int orderAuditID) throws Exception {
        // The unchecked cast assumes the statement returns a single row as a map.
        return (HashMap<String, Object>) dao
                .findForObject("OrderAuditHeaderMapper.getShipmentInfoByOrderAuditID", orderAuditID);
    }

    @Override
    @DBLog(description = "修改子订单")
    public int updateOrderAuditHeader(OrderAuditHeader orderAuditHeader) throws Exception {
        // A selective update: null fields on the bean are expected to be left untouched, which
        // `saveRestoreOrderAudit` relies on when it sends only ID, modifier fields and the deleted
        // flag.
        return (int) dao.update("OrderAuditHeaderMapper.updateByPrimaryKeySelective", orderAuditHeader);
    }

    @Override
    public OrderAuditHeader getOrderAuditHeaderByID(int orderAuditID) throws Exception {
        return (OrderAuditHeader) dao.findForObject("OrderAuditHeaderMapper.getOrderAuditHeaderByID", orderAuditID);
    }

    @Override
    public OrderAuditHeader getOrderAuditHeaderByIDForUpdate(int orderAuditID) throws Exception {
        // Used where a check must not race with a concurrent change, as in
        // `saveRestoreOrderAudit`.
        return (OrderAuditHeader) dao
                .findForObject("OrderAuditHeaderMapper.getOrderAuditHeaderByIDForUpdate", orderAuditID);
    }

    @Override
    public boolean isAllOrderAuditHeaderAuditStatus(int orderID, int orderAuditStatus) throws Exception {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("orderID", orderID);
        parameters.put("orderAuditStatus", orderAuditStatus);

        // True when the query counts zero rows for the given order and status; the rows it counts
        // are defined by the mapper.
        int count = (int) dao.findForObject("OrderAuditHeaderMapper.isAllOrderAuditHeaderAuditStatus", parameters);
        return count == 0;
    }

    @Override
    public int getOrderAuditCountByOrderID(int orderID) throws Exception {
        // `saveRestoreOrderAudit` reads this right after soft-deleting a child order to decide
        // whether the parent goes back to 45.
        return (int) dao.findForObject("OrderAuditHeaderMapper.getOrderAuditCountByOrderID", orderID);
    }

    @Override
    public List<StorageDetailOut> getStorageDetailOutInfoByOrderAuditID(int orderAuditID) throws Exception {
        // Returns the outgoing-storage rows that the mapper links to the given child order.
        return (List<StorageDetailOut>) dao
                .findForList("OrderAuditHeaderMapper.getStorageDetailOutInfoByOrderAuditID", orderAuditID);
    }
}
