package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketCategory {
}
