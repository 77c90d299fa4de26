package com.qs.userapp.utils.device;

/**
 * 支付类型 hd qb nfc ic
 */
public enum DeviceType {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts the later ones.
     */
    HD,//读身份证
    QB,//支付宝/微信扫码支付
    NFC,//NFC支付
    IC,//IC支付，插卡支付
    SCQ,//银联刷磁条接口，读磁条卡信息
}
