package com.cysafen.cbp.generic.common.model;

/**
 * The model that a request timer (app.payment.RequestTimer) is bound to and hands back.
 */
public interface CommonModel {
}
