/*
 * Callback that passes along the order body being built, together with a step number.
 */
package dlee.vn.client.shop.createorder.presenter;

import dlee.vn.client.shop.createorder.model.BodyOrder;

public interface INextStepOrder {
    void onNextStep(BodyOrder body , int step);
}
