// Stand-in for the Baidu search SDK (not served here): the small place table GeoCoder, PoiSearch and the locator answer from (city|name|address|lat|lng), with distances in metres. Not a class of the real SDK.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaceTable {
    private static final String[] ROWS = {
            "北京市|天安门|北京市东城区东长安街|39.915119|116.403963",
            "北京市|北京西站|北京市丰台区莲花池东路118号|39.901250|116.328140",
            "北京市|中关村|北京市海淀区中关村大街|39.989580|116.316740",
            "北京市|首都国际机场|北京市顺义区首都机场路|40.085100|116.610300",
            "上海市|人民广场|上海市黄浦区人民大道|31.238100|121.480000",
            "上海市|陆家嘴|上海市浦东新区陆家嘴环路|31.245100|121.512300",
            "上海市|上海虹桥站|上海市闵行区申贵路1500号|31.200300|121.327500",
            "上海市|外高桥港区|上海市浦东新区港建路|31.359000|121.590000",
            "广州市|广州南站|广州市番禺区石壁街|22.995000|113.275000",
            "广州市|天河体育中心|广州市天河区天河路299号|23.143000|113.331000",
            "广州市|黄埔港|广州市黄埔区港前路|23.098000|113.480000",
            "深圳市|深圳北站|深圳市龙华区致远中路|22.616000|114.036000",
            "深圳市|福田中心区|深圳市福田区深南大道|22.541000|114.064000",
            "深圳市|盐田港|深圳市盐田区盐田路|22.580000|114.270000",
            "杭州市|西湖|杭州市西湖区龙井路1号|30.253000|120.155000",
            "杭州市|杭州东站|杭州市上城区天城路1号|30.297000|120.220000",
            "杭州市|下沙物流园|杭州市钱塘区下沙路|30.310000|120.340000",
    };

    private static List<PoiInfo> all() {
        List<PoiInfo> list = new ArrayList<>();
        for (String row : ROWS) {
            String[] f = row.split("\\|");
            PoiInfo info = new PoiInfo();
            info.city = f[0];
            info.name = f[1];
            info.address = f[2];
            info.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            list.add(info);
        }
        return list;
    }

    /** The first place: where the map starts and the locator's fix when none is set. */
    public static PoiInfo home() {
        return all().get(0);
    }

    public static List<PoiInfo> inCity(String city) {
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo info : all()) {
            if (city != null && cityKey(city).equals(cityKey(info.city))) {
                list.add(info);
            }
        }
        return list;
    }

    /** Places within 50 km of the point, nearest first. */
    public static List<PoiInfo> near(LatLng point) {
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo info : all()) {
            if (distance(point, info.location) <= 50000) {
                list.add(info);
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(distance(point, a.location), distance(point, b.location)));
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String cityKey(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
