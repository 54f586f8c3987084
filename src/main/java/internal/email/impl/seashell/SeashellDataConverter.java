/*
 * Maps an internal email request to the request bean the seashell notification queue expects.
 */
package internal.email.impl.seashell;

import com.bill99.seashell.domain.service.notify.email.impl.DefaultEmailNotifyRequest;

import internal.email.model.EmailRequest;

public interface SeashellDataConverter {
    DefaultEmailNotifyRequest convertToSeashellMailBean(EmailRequest request);
}
