/*
 * Declares an empty red-packet customer service interface with no methods.
 */
package com.pririno.service.shop;

public interface RedPacketCustomerService {

}
