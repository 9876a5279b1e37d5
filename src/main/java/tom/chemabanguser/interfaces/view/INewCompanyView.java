package tom.chemabanguser.interfaces.view;

/**
 * View supplying the fields of a new company application; the province and city ids are strings.
 */
public interface INewCompanyView extends IBaseView {

    String getCompanyName();

    String getCompanyAddress();

    /**
     * Get phone num string.
     *
     * @return the string
     */
    String getMobile();

    /**
     * Get invite code string.
     *
     * @return the string
     */
    String getInviteCode();

    /**
     * Gets id num.
     *
     * @return the id num
     */
    String getIdNum();

    /**
     * Gets bank id card num.
     *
     * @return the bank id card num
     */
    String getBankIdCardNum();

    /**
     * Gets open bank name.
     *
     * @return the open bank name
     */
    String getOpenBankName();

    String getBankName();

    /**
     * Get business license string.
     *
     * @return the string
     */
    String getBusinessLicense();

    /**
     * Success.
     */
    void success();

    String getProvinceId();

    String cityId();
}
