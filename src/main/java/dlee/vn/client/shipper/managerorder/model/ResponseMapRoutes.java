/*
 * Mirrors a routes reply. Each route holds legs, each leg holds steps, and each step carries a
 * distance value, a duration value and a polyline points string. The nested classes are inner
 * rather than static, so creating one directly needs an enclosing ResponseMapRoutes instance.
 */
package dlee.vn.client.shipper.managerorder.model;

import java.util.List;

public class ResponseMapRoutes {

    public List<Router> routes;
    private String status;

    public String getStatus() {
        return status;
    }

    public List<Router> getRoutes() {
        return routes;
    }

    public class Router {
        private List<Legs> legs;

        public List<Legs> getLegs() {
            return legs;
        }
    }

    public class Legs {
        private List<ItemLegs> steps;

        public List<ItemLegs> getSteps() {
            return steps;
        }
    }

    public class ItemLegs {
        private DataDuration distance;
        private DataDuration duration;
        private Polyline polyline;

        public DataDuration getDistance() {
            return distance;
        }

        public DataDuration getDuration() {
            return duration;
        }

        public Polyline getPolyline() {
            return polyline;
        }
    }

    public class Polyline {
        /**
         * The points are kept as one raw string; nothing here turns them into coordinates.
         */
        private String points;

        public String getPoints() {
            return points;
        }
    }

    public class DataDuration {
        private int value;

        public int getValue() {
            return value;
        }
    }


}
