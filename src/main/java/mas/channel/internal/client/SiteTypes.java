package mas.channel.internal.client;

/**
 * 网点类型枚举
 *
 */
public class SiteTypes
{
  /**
   * 电子商务
   */
  public static String INTERNET= "0";
  /**
   * 电话直销
   */
  public static String TELPHONE ="1";
  /**
   * 面对面交易
   */
  public static String F2F_TERMINAL ="2";
}
