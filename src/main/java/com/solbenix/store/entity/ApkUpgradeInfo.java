/*
 * Holds what the upgrade prompt needs: a forced flag, a version, a download address and message
 * lines, either set directly or copied from an UpdateEntity. needUpgrade compares two dotted
 * version strings by padding each level to three digits and comparing the resulting numbers.
 */
package com.solbenix.store.entity;

import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.upgrade.entity.UpdateEntity;

import java.util.List;
import java.util.regex.Pattern;

public class ApkUpgradeInfo {

    /**
     * Defaults to true; the UpdateEntity constructor does not set it, and title also keeps its
     * default there.
     */
    public boolean update = true;
    public boolean force;
    public String title = "检查到新版本，请更新";
    public String version;
    public String downloadUrl;
    public List<String> message;

    public ApkUpgradeInfo() {
    }

    public ApkUpgradeInfo(UpdateEntity updateEntity) {
        this.force = updateEntity.isForce();
        this.downloadUrl = updateEntity.getDownloadUrl();
        this.message = StringUtils.splitList(updateEntity.getUpdateContent());
        this.version = updateEntity.getVersionName();
    }

    /**
     * 判断是否需要升级
     * 当前版本小于待更新版本才需要升级
     *
     * @param currentVersion 当前版本
     * @param toUpdateVersion   待更新版本
     * @return true 需要升级
     */
    public static boolean needUpgrade(String currentVersion, String toUpdateVersion) {
        // Both versions are padded to the larger level count, so missing levels count as zero. For
        // example, "1.2" against "1.10.1" gives 3 levels, so 001002000 = 1002000 is compared with
        // 001010001 = 1010001, and an upgrade is needed.
        int levels = Math.max(currentVersion == null ? 0 : currentVersion.split("\\.").length,
                toUpdateVersion == null ? 0 : toUpdateVersion.split("\\.").length);
        StringBuilder builder = new StringBuilder();
        long currentVer = 0;
        // A null version stays 0, so any target above zero counts as newer; an empty string also
        // ends up as 0.
        if (currentVersion != null) {
            String[] split = currentVersion.split("\\.");
            for (String s : split) {
                builder.append(formatAndFillZero(s));
            }
            for (int i = split.length; i < levels; i++) {
                builder.append("000");
            }
            currentVer = Long.parseLong(builder.toString());
        }
        StringBuilder builder2 = new StringBuilder();
        long toUpdateVer = 0;
        if (toUpdateVersion != null) {
            String[] split = toUpdateVersion.split("\\.");
            for (String s : split) {
                builder2.append(formatAndFillZero(s));
            }
            for (int i = split.length; i < levels; i++) {
                builder2.append("000");
            }
            toUpdateVer = Long.parseLong(builder2.toString());
        }
        return currentVer < toUpdateVer;
    }

    /**
     * 为版本的每一级补0到三位，非数字时返回"000"
     *
     * @param str 版本中的一级，如：2
     */
    private static String formatAndFillZero(String str) {
        // Levels of one or two digits are padded to three, so "7" becomes "007"; longer levels
        // pass through unchanged.
        if (str == null || "".equals(str) || !isNumber(str)) {
            return "000";
        }
        String enLargement = str;
        int length = str.length();
        if (length == 1) {
            enLargement = "00" + str;
        } else if (length == 2) {
            enLargement = "0" + str;
        }
        return enLargement;
    }

    public static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }
}
