-- pririno: fixed rows that the code's numeric constants refer to
SET NAMES utf8mb4;

-- 状态：status_type为StatusServiceImpl等处使用的类型
INSERT INTO status (status_id, status_type, status_name) VALUES
(14, 'OrderPaymentStatus', '已支付'),
(15, 'OrderPaymentStatus', '未支付'),
(20, 'CheckInStatus', '待入库'),
(21, 'CheckInStatus', '已入库'),
(25, 'DeliveryStatus', '配送中'),
(26, 'DeliveryStatus', '已送达'),
(30, 'OrderStatus', '新订单'),
(31, 'OrderStatus', '已取消'),
(32, 'OrderStatus', '发货中'),
(33, 'OrderStatus', '已发货'),
(37, 'InvCheckStatus', '盘点中'),
(38, 'InvCheckStatus', '盘点完成'),
(39, 'InvCheckStatus', '有差异'),
(40, 'InvAdjustStatus', '未调整'),
(41, 'InvAdjustStatus', '已调整'),
(42, 'InvoiceStatus', '新建'),
(43, 'InvoiceStatus', '已清账'),
(44, 'InvoiceStatus', '部分清账'),
(45, 'OrderAuditStatus', '未审核'),
(46, 'OrderAuditStatus', '已审核'),
(47, 'OrderAuditStatus', '部分拆单'),
(48, 'OrderAuditStatus', '出库中'),
(49, 'OrderAuditStatus', '已出库'),
(50, 'OrderAuditStatus', '已取消'),
(58, 'CheckOutStatus', '待出库'),
(59, 'CheckOutStatus', '已出库'),
(67, 'PurchaseStatus', '新建'),
(68, 'PurchaseStatus', '已入库'),
(69, 'PurchaseStatus', '部分收货'),
(70, 'PurchaseStatus', '已收货'),
(71, 'PurchaseStatus', '部分退货'),
(72, 'PurchaseStatus', '已退货'),
(76, 'WarehouseStatus', '正常'),
(77, 'WarehouseStatus', '盘点中'),
(79, 'WarehouseStatus', '新建'),
(84, 'CommissionStatus', '已分成'),
(86, 'CommissionStatus', '未分成'),
(99, 'InquiryStatus', '新建'),
(102, 'InquiryStatus', '已采购'),
(104, 'GroupBuyingStatus', '未开始'),
(105, 'GroupBuyingStatus', '已开始'),
(106, 'GroupBuyingStatus', '成功'),
(107, 'GroupBuyingStatus', '失败'),
(113, 'OrderSaleSupportStatus', '申请中'),
(114, 'OrderSaleSupportStatus', '已同意（待确认）'),
(115, 'OrderSaleSupportStatus', '拒绝（待拒绝确认）'),
(116, 'OrderSaleSupportStatus', '已确认'),
(117, 'OrderSaleSupportStatus', '已拒绝'),
(118, 'OrderSaleSupportStatus', '完成'),
(120, 'RefundStatus', '申请中'),
(121, 'RefundStatus', '已拒绝'),
(123, 'RefundStatus', '退款完成'),
(124, 'ReturnProductStatus', '已取消'),
(125, 'ReturnProductStatus', '申请中'),
(126, 'ReturnProductStatus', '已拒绝'),
(134, 'PurchaseReturnStatus', '新建'),
(135, 'PurchaseReturnStatus', '已出库'),
(136, 'PurchaseReturnStatus', '已取消'),
(141, 'ReturnProductStatus', '已退货'),
(142, 'InvoiceStatus', '已确认'),
(145, 'ClearanceStatus', '已清账');

-- 出入库方式：4 移库入库，9 盘亏出库，10 移库出库，13 销售退货入库，15 组合商品入库，16 盘盈入库，17 采购退货出库，18 组合商品拆分出库
INSERT INTO access_mode (access_mode_id, access_mode_code, access_mode_name, check_type) VALUES
(4, 'AM00000004', '移库入库', 'IN'),
(9, 'AM00000009', '盘亏出库', 'OUT'),
(10, 'AM00000010', '移库出库', 'OUT'),
(13, 'AM00000013', '销售退货入库', 'IN'),
(15, 'AM00000015', '组合商品入库', 'IN'),
(16, 'AM00000016', '盘盈入库', 'IN'),
(17, 'AM00000017', '采购退货出库', 'OUT'),
(18, 'AM00000018', '组合商品拆分出库', 'OUT');

-- 库存调整方式
INSERT INTO inv_adjust_mode (adjust_mode_id, adjust_mode_name) VALUES
(1, '盘盈入库'),
(2, '盘亏出库'),
(5, '残次品移库');

-- 残次品移库的目标仓库
INSERT INTO warehouse (warehouse_id, warehouse_code, warehouse_name, status_id) VALUES (33, 'WH000033', '残次品仓', 76);

-- 订单跟踪事件
INSERT INTO event_master (event_id, event_code, event_name) VALUES
(14, 'EM00000014', '订单已审核'),
(15, 'EM00000015', '出库中'),
(16, 'EM00000016', '已发货'),
(19, 'EM00000019', '部分拆单'),
(28, 'EM00000028', '合并出库中');

-- 支付方式：11 后台确认付款，12 销售佣金，13 推荐佣金，15 售后退款
INSERT INTO payment_mode (payment_mode_id, payment_mode_name) VALUES
(11, '后台确认付款'),
(12, '销售佣金'),
(13, '推荐佣金'),
(15, '售后退款');

-- 佣金类型
INSERT INTO commission_type (commission_type_id, commission_type_name) VALUES
(1, '现金分成'),
(2, '销售佣金'),
(3, '经验值分成');

-- 售后类型：与OrderSaleSupportType.RETURN_MONEY、RETURN_GOODS一致
INSERT INTO order_sale_support_type (order_sale_support_type_id, order_sale_support_type_name) VALUES
(1, '仅退款'),
(2, '退货退款');

-- 账单余额类型与账单类型：与InvoiceHeaderServiceImpl、Store账户计算一致
INSERT INTO invoice_balance_type (balance_type_id, balance_type_name) VALUES
(1, '商城'),
(2, '供应代理商');

INSERT INTO invoice_type (invoice_type_id, invoice_type_name) VALUES
(1, '收款账单'),
(2, '付款账单');
