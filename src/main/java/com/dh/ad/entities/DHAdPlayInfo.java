package com.dh.ad.entities;

/** What the game asks an ad channel for: adUrl holds the channel's JSON, such as {"adId":..,"type":..}. */
public class DHAdPlayInfo {
    public String adUrl;
}
