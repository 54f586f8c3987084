/*
 * Builds a FromConfigableEmailNotifyRequest from an EmailRequest by copying owner, template,
 * parameters and addresses, then picks the sender language from fromType.
 */
package internal.email.impl.seashell;

import com.bill99.seashell.domain.service.notify.email.impl.DefaultEmailNotifyRequest;
import com.bill99.seashell.domain.service.notify.email.impl.FromConfigableEmailNotifyRequest;

import internal.email.model.EmailRequest;

import org.apache.commons.lang.StringUtils;

public class SeashellDataConverterImpl implements SeashellDataConverter {
    @Override
    public DefaultEmailNotifyRequest convertToSeashellMailBean(EmailRequest request) {
        FromConfigableEmailNotifyRequest result = new FromConfigableEmailNotifyRequest();
        result.setNotificationOwner(request.getMailNotificationOwner());
        // templateId must be non-null, since intValue on null throws NullPointerException.
        result.setTemplateId(request.getTemplateId().intValue());
        result.setParameters(request.getContent());
        result.setRecvAddress(request.getEmailAddressList());
        // 抄送地址
        result.setCcAddress(request.getCcAddressList());
        // 主题如果不是空，则重新设置
        if (!StringUtils.isBlank(request.getTopic())) {
            // A blank topic leaves whatever subject the result already has.
            result.setSubject(request.getTopic());
        }
        // Null or "0" picks the English sender; any other value, e.g. "1", picks the Chinese one.
        if (null == request.getFromType()) {
            result.setEnglishFrom();
        } else if (request.getFromType().equals("0")) {
            result.setEnglishFrom();
        } else {
            result.setChineseFrom();
        }
        return result;
    }

}
