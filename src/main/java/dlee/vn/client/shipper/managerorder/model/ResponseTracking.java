/*
 * Carries tracking figures on top of BaseDataResponse's fields: order counts, fees and ThuHo
 * amounts, each split into total, done and not done. All nine are longs read through plain
 * getters. Nothing here checks that done plus not done equals total.
 */
package dlee.vn.client.shipper.managerorder.model;

import dlee.vn.client.base.model.BaseDataResponse;

public class ResponseTracking extends BaseDataResponse {

  private Data data;

  public Data getData() {
    return data;
  }

  /**
   * An inner class, so creating one directly needs an enclosing ResponseTracking.
   */
  public class Data {
    private long totalOrder;
    private long totalFee;
    private long totalThuHo;
    private long doneOrder;
    private long doneFee;
    private long doneThuHo;
    private long notDoneOrder;
    private long notDoneFee;
    private long notDoneThuHo;

    public long getTotalOrder() {
      return totalOrder;
    }

    public long getTotalFee() {
      return totalFee;
    }

    public long getTotalThuHo() {
      return totalThuHo;
    }

    public long getDoneOrder() {
      return doneOrder;
    }

    public long getDoneFee() {
      return doneFee;
    }

    public long getDoneThuHo() {
      return doneThuHo;
    }

    public long getNotDoneOrder() {
      return notDoneOrder;
    }

    public long getNotDoneFee() {
      return notDoneFee;
    }

    public long getNotDoneThuHo() {
      return notDoneThuHo;
    }
  }
}
