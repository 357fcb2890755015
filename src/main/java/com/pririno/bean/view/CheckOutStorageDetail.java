package com.pririno.bean.view;

import lombok.Data;

@Data
public class CheckOutStorageDetail {
}
