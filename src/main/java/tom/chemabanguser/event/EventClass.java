/*
 * Groups small payload classes. Each nested static class has public, non-final fields and one
 * constructor that assigns every argument to the matching field. Nothing is validated, defaulted
 * or copied, so nulls and empty strings pass straight through, and lists and LatLng objects stay
 * shared with the sender. Because the fields are public and mutable, a receiver can change a
 * payload after it arrives.
 */
package tom.chemabanguser.event;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.RouteBean;

/**
 * The outer class declares no fields or methods of its own, so it only serves as a namespace for
 * the nested payloads.
 */
public class EventClass
{
    /**
     * Stores the caller's list reference itself, so later adding to or clearing that list also
     * changes what this event holds.
     */
    public static class DetailPageList
    {
        public List<String> list;

        public DetailPageList(List<String> list)
        {
            this.list = list;
        }
    }

    /**
     * Carries a sku string and a CargoDetailBean.SkuBean list side by side; nothing checks that
     * they agree or that either is non-null.
     */
    public static class SkuEvent
    {
        public String sku;
        public List<CargoDetailBean.SkuBean> skuBeans;

        public SkuEvent(String sku, List<CargoDetailBean.SkuBean> skuBeans)
        {
            this.sku = sku;
            this.skuBeans = skuBeans;
        }
    }

    /**
     * Start and end stay raw strings with no parsing or ordering check, so an end before the start
     * passes through unchanged.
     */
    public static class OrderBillSelectTimeEvent
    {
        public String startTime;
        public String endTime;
        public int flag;

        public OrderBillSelectTimeEvent(String startTime, String endTime, int flag)
        {
            this.startTime = startTime;
            this.endTime = endTime;
            this.flag = flag;
        }
    }

    /**
     * Any int is accepted for flag, including zero or a negative value, since no range is defined
     * here.
     */
    public static class RefreshNoticationEvent
    {
        public int flag;

        public RefreshNoticationEvent(int flag)
        {
            this.flag = flag;
        }
    }

    /**
     * Holds the RepublishBean by reference, so later edits to that bean show through this event.
     */
    public static class ShipmentAgainEvent
    {
        public RepublishBean bean;

        public ShipmentAgainEvent(RepublishBean bean)
        {
            this.bean = bean;
        }
    }

    /**
     * Unlike OrderBillSelectTimeEvent, flag here is a boolean, and a third string travels
     * alongside the start and end strings.
     */
    public static class SelectTimeEvent
    {
        public String startTimeStr;
        public String endTimeStr;
        /**
         * The picked day as shown on the time label.
         */
        public String mouthStr;
        public boolean flag;

        public SelectTimeEvent(String startTimeStr, String endTimeStr, String mouthStr, boolean flag)
        {
            this.startTimeStr = startTimeStr;
            this.endTimeStr = endTimeStr;
            this.mouthStr = mouthStr;
            this.flag = flag;
        }
    }

    /**
     * name may be null and tag may be any int, since the constructor checks nothing.
     */
    public static class TagEvent
    {
        public String name;
        public int tag;

        public TagEvent(String name, int tag)
        {
            this.name = name;
            this.tag = tag;
        }
    }

    /**
     * length stays a String, so it is never parsed or range-checked.
     */
    public static class CarLengthTypeEvent
    {
        public String length;
        public String type;

        public CarLengthTypeEvent(String length, String type)
        {
            this.length = length;
            this.type = type;
        }
    }

    /**
     * Keeps provinceId and cityId as ints, whereas AddressEvent, ProvinceEvent and CityEvent hold
     * ids as Strings, so moving ids between them needs conversion.
     */
    public static class CargoAddressEvent
    {
        public String name;
        public LatLng latLng;
        public int provinceId;
        public int cityId;
        public String address;
        public boolean flag;

        public CargoAddressEvent(String name, LatLng latLng, int provinceId, int cityId, String address, boolean flag)
        {
            this.name = name;
            this.latLng = latLng;
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.address = address;
            this.flag = flag;
        }
    }

    /**
     * The address is not derived from the Baidu LatLng here, so the two values can disagree.
     */
    public static class LocationEvent
    {
        public LatLng latLng;
        public String address;

        public LocationEvent(LatLng latLng, String address)
        {
            this.latLng = latLng;
            this.address = address;
        }
    }

    /**
     * Nothing ties companyReceiverId to companyId; the two are stored as separate, unchecked ints.
     */
    public static class ReceiverEvent
    {

        public int companyId;
        public int companyReceiverId;
        public String name;

        public ReceiverEvent(int companyId, int companyReceiverId, String name)
        {

            this.companyId = companyId;
            this.companyReceiverId = companyReceiverId;
            this.name = name;
        }
    }

    /**
     * Has the same shape as ReceiverEvent, but receiverId comes last in the constructor's argument
     * order.
     */
    public static class LogisticsReceiverEvent
    {
        public int logisticsId;
        public String logisticsName;
        public int receiverId;

        public LogisticsReceiverEvent(int logisticsId, String logisticsName, int receiverId)
        {
            this.logisticsId = logisticsId;
            this.logisticsName = logisticsName;
            this.receiverId = receiverId;
        }
    }

    /**
     * Matches LogisticsEvent field for field, yet it is a separate type, so one cannot be passed
     * where the other is expected.
     */
    public static class RefreshLogisticsEvent
    {
        public int start_province;
        public int start_city;
        public int end_province;
        public int end_city;
        public String company_name;
        public int type;

        public RefreshLogisticsEvent(int start_province, int start_city, int end_province, int end_city, String company_name, int type)
        {
            this.start_province = start_province;
            this.start_city = start_city;
            this.end_province = end_province;
            this.end_city = end_city;
            this.company_name = company_name;
            this.type = type;
        }
    }

    /**
     * The first four constructor arguments are all ints, so swapping start and end values still
     * compiles without warning.
     */
    public static class LogisticsEvent
    {
        public int start_province;
        public int start_city;
        public int end_province;
        public int end_city;
        public String company_name;
        public int type;

        public LogisticsEvent(int start_province, int start_city, int end_province, int end_city, String company_name, int type)
        {
            this.start_province = start_province;
            this.start_city = start_city;
            this.end_province = end_province;
            this.end_city = end_city;
            this.company_name = company_name;
            this.type = type;
        }
    }

    public static class RouteEvent
    {
        public RouteBean routeBean;
        public int flag;

        public RouteEvent(RouteBean routeBean, int flag)
        {
            this.routeBean = routeBean;
            this.flag = flag;
        }
    }

    /**
     * Carries only an int code; no constants here say which codes mean what.
     */
    public static class WechatPayEvent
    {
        public int code;

        public WechatPayEvent(int code)
        {
            this.code = code;
        }
    }

    /**
     * Keeps bankCardNum as a String, so leading zeros are kept and long digit runs never overflow
     * a numeric type.
     */
    public static class AccountEvent
    {
        public String name;
        public String openBank;
        public String bankCardNum;

        public AccountEvent(String name, String openBank, String bankCardNum)
        {
            this.name = name;
            this.openBank = openBank;
            this.bankCardNum = bankCardNum;
        }
    }

    public static class LicenseEvent
    {
        public String ivStr;

        public LicenseEvent(String ivStr)
        {
            this.ivStr = ivStr;
        }
    }

    public static class CityEvent
    {
        public String id;
        public String name;

        public CityEvent(String id, String name)
        {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Has the same shape as CityEvent, but as a separate type a province cannot be passed where a
     * city is expected.
     */
    public static class ProvinceEvent
    {
        public String id;
        public String name;

        public ProvinceEvent(String id, String name)
        {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Carries province and city as names plus String ids, with free-text detailedAddress; names
     * are not checked against ids.
     */
    public static class AddressEvent
    {
        public String provinceName;
        public String provinceId;
        public String cityName;
        public String cityId;
        public String detailedAddress;

        public AddressEvent(String provinceName, String provinceId, String cityName, String cityId, String detailedAddress)
        {
            this.provinceName = provinceName;
            this.provinceId = provinceId;
            this.cityName = cityName;
            this.cityId = cityId;
            this.detailedAddress = detailedAddress;
        }
    }


}
