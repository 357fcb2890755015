package com.pririno.bean.pdf;

import lombok.Data;

@Data
public class CheckOutHeader {
}
