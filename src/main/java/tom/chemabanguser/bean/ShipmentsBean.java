package tom.chemabanguser.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ShipmentsBean {

    @Id
    private long id;//物流单ID
    private String driver_receive_time;  //司机装车的最早时间
    private String driver_receive_end_time;    //司机最晚装车时间
    private String discharge_cargo_time;      //物流卸货的最早时间
    private String discharge_cargo_end_time;   //物流卸货的最晚时间
    private int logisticsId;  //物流公司ID
    private int receiverId;    //物流公司负责人ID
    private String receive_cargo_address;   //装车地址
    private String start_name;//装车地点
    private String start_lng;//装车地点东经
    private String start_lat;//装车地点北纬
    private int start_province;//装车地点省
    private int start_city;//装车地点市
    private String discharge_cargo_address;  //卸货地址
    private String end_name;//卸货地点
    private String end_lat;//卸货地点北纬
    private String end_lng;//卸货地点东经
    private int end_province;//卸货地点省
    private int end_city;//卸货地点市
    private int companyId;    //企业ID
    private int companyReceiverId;  //企业负责人ID
    private String carLength; //车辆长度
    private String carType;  //车辆类型
    private String cargoType;   //货物类型
    private String transportWay;//运输方式
    private String packingWay;//包装方式
    private int amount;    //数量
    private String weight;    //重量
    private String Volume;      //体积
    private String value;     //价值
    private String loadingWay;   //装车方式
    private String loadingTaboo; //装车禁忌
    private String phoneNum;

    @Generated(hash = 870231093)
    public ShipmentsBean(long id, String driver_receive_time, String driver_receive_end_time, String discharge_cargo_time, String discharge_cargo_end_time, int logisticsId, int receiverId, String receive_cargo_address, String start_name, String start_lng, String start_lat, int start_province, int start_city, String discharge_cargo_address, String end_name, String end_lat, String end_lng, int end_province, int end_city, int companyId, int companyReceiverId, String carLength, String carType, String cargoType, String transportWay, String packingWay,
            int amount, String weight, String Volume, String value, String loadingWay, String loadingTaboo, String phoneNum) {
        this.id = id;
        this.driver_receive_time = driver_receive_time;
        this.driver_receive_end_time = driver_receive_end_time;
        this.discharge_cargo_time = discharge_cargo_time;
        this.discharge_cargo_end_time = discharge_cargo_end_time;
        this.logisticsId = logisticsId;
        this.receiverId = receiverId;
        this.receive_cargo_address = receive_cargo_address;
        this.start_name = start_name;
        this.start_lng = start_lng;
        this.start_lat = start_lat;
        this.start_province = start_province;
        this.start_city = start_city;
        this.discharge_cargo_address = discharge_cargo_address;
        this.end_name = end_name;
        this.end_lat = end_lat;
        this.end_lng = end_lng;
        this.end_province = end_province;
        this.end_city = end_city;
        this.companyId = companyId;
        this.companyReceiverId = companyReceiverId;
        this.carLength = carLength;
        this.carType = carType;
        this.cargoType = cargoType;
        this.transportWay = transportWay;
        this.packingWay = packingWay;
        this.amount = amount;
        this.weight = weight;
        this.Volume = Volume;
        this.value = value;
        this.loadingWay = loadingWay;
        this.loadingTaboo = loadingTaboo;
        this.phoneNum = phoneNum;
    }

    @Generated(hash = 1667822407)
    public ShipmentsBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDriver_receive_time() {
        return driver_receive_time;
    }

    public void setDriver_receive_time(String driver_receive_time) {
        this.driver_receive_time = driver_receive_time;
    }

    public String getDriver_receive_end_time() {
        return driver_receive_end_time;
    }

    public void setDriver_receive_end_time(String driver_receive_end_time) {
        this.driver_receive_end_time = driver_receive_end_time;
    }

    public String getDischarge_cargo_time() {
        return discharge_cargo_time;
    }

    public void setDischarge_cargo_time(String discharge_cargo_time) {
        this.discharge_cargo_time = discharge_cargo_time;
    }

    public String getDischarge_cargo_end_time() {
        return discharge_cargo_end_time;
    }

    public void setDischarge_cargo_end_time(String discharge_cargo_end_time) {
        this.discharge_cargo_end_time = discharge_cargo_end_time;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceive_cargo_address() {
        return receive_cargo_address;
    }

    public void setReceive_cargo_address(String receive_cargo_address) {
        this.receive_cargo_address = receive_cargo_address;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public int getStart_province() {
        return start_province;
    }

    public void setStart_province(int start_province) {
        this.start_province = start_province;
    }

    public int getStart_city() {
        return start_city;
    }

    public void setStart_city(int start_city) {
        this.start_city = start_city;
    }

    public String getDischarge_cargo_address() {
        return discharge_cargo_address;
    }

    public void setDischarge_cargo_address(String discharge_cargo_address) {
        this.discharge_cargo_address = discharge_cargo_address;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public int getEnd_province() {
        return end_province;
    }

    public void setEnd_province(int end_province) {
        this.end_province = end_province;
    }

    public int getEnd_city() {
        return end_city;
    }

    public void setEnd_city(int end_city) {
        this.end_city = end_city;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyReceiverId() {
        return companyReceiverId;
    }

    public void setCompanyReceiverId(int companyReceiverId) {
        this.companyReceiverId = companyReceiverId;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getTransportWay() {
        return transportWay;
    }

    public void setTransportWay(String transportWay) {
        this.transportWay = transportWay;
    }

    public String getPackingWay() {
        return packingWay;
    }

    public void setPackingWay(String packingWay) {
        this.packingWay = packingWay;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String Volume) {
        this.Volume = Volume;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLoadingWay() {
        return loadingWay;
    }

    public void setLoadingWay(String loadingWay) {
        this.loadingWay = loadingWay;
    }

    public String getLoadingTaboo() {
        return loadingTaboo;
    }

    public void setLoadingTaboo(String loadingTaboo) {
        this.loadingTaboo = loadingTaboo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

}
