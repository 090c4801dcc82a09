/*
 * Bundles several conversion functions into one Function class, with the integer given to the
 * constructor choosing which conversion apply performs. Ids 0 to 7 turn an Integer code into the
 * matching TransactionOutcome value. Id 8 reads an AnnotatedMethod's full name, and every other id
 * formats a QueryNode.
 */
package transaction.mapping;

import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.sdk.query.QueryNode;
import com.sdk.format.QueryFormatter;

import common.emv.kernel.TransactionOutcome;

import java.util.function.Function;

public final class OutcomeMapper implements Function {
    public final int id;

    public OutcomeMapper(int type) {
        this.id = type;
    }

    @Override
    public final Object apply(Object obj) {
        int key = this.id;
        switch (key) {
            case 0:
                return TransactionOutcome.StandardMessage.messageIdentifierOf((Integer) obj);
            case 1:
                return TransactionOutcome.Status.fromCode((Integer) obj);
            case 2:
                return TransactionOutcome.ValueQualifier.fromCode((Integer) obj);
            case 3:
                return TransactionOutcome.Outcome.fromCode((Integer) obj);
            case 4:
                return TransactionOutcome.Start.fromCode((Integer) obj);
            case 5:
                return TransactionOutcome.OnlineResponseData.fromCode((Integer) obj);
            case 6:
                return TransactionOutcome.CVM.fromCode((Integer) obj);
            case 7:
                return TransactionOutcome.AlternateInterfacePreference.fromCode((Integer) obj);
            case 8:
                return ((AnnotatedMethod) obj).getFullName();
            // Any id outside 0 to 8, including a negative one, falls through to query formatting.
            default:
                return QueryFormatter.format((QueryNode) obj);
        }
    }
}
