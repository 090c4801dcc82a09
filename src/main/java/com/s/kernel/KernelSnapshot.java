/*
 * Holds a kernel message together with a sequence number, a label, two feature TLVs and an
 * optional TLV, assembled through the nested Builder. The Builder starts both feature TLVs with
 * fixed tags and null content. Its copy form rebuilds another snapshot field by field: it wraps
 * the message in a new Message and clones the feature content arrays. toString renders every field
 * in a single comma-separated line.
 */
package com.s.kernel;

import com.discover.mpos.sdk.core.emv.tlv.Billing;
import com.discover.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.message.Message;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KernelSnapshot {

    public final static class Builder {

        private final Message message;

        private final int kernelId;

        public String label;

        public Tlv featureDescriptor;

        public Tlv featureVersion;

        public Tlv optionalTlv;
        public Builder(@NotNull Message message, int kernelId) {
            this.message = message;
            this.kernelId = kernelId;

            // Both feature TLVs start with null content and are filled in later, either by callers
            // or by the copy constructor.
            featureDescriptor = new Tlv(Billing.CARD_FEATURE_DESCRIPTOR.Dashboard(), null);
            featureVersion = new Tlv(Billing.CARD_FEATURE_VERSION_NUMBER.Dashboard(), null);
        }

        public Builder(@NotNull KernelSnapshot snapshot) {
            // The source's sequence becomes this builder's kernelId, and build passes it on as the
            // new snapshot's sequence.
            this(
                    new Message(snapshot.message),
                    snapshot.sequence
            );

            Tlv descriptorTlv = featureDescriptor;
            byte[] descriptorContent = snapshot.featureDescriptor.getContent();
            // The content arrays are cloned so that later edits to one snapshot's feature TLVs do
            // not reach the other; null content stays null.
            descriptorTlv.setContent(descriptorContent == null ? null : Arrays.copyOf(descriptorContent, descriptorContent.length));

            Tlv versionTlv = featureVersion;
            byte[] versionContent = snapshot.featureVersion.getContent();
            versionTlv.setContent(versionContent == null ? null : Arrays.copyOf(versionContent, versionContent.length));

            Tlv sourceOptional = snapshot.optionalTlv;
            // An absent optional TLV stays absent; otherwise it is rebuilt through copy with the
            // source's tag and content.
            optionalTlv = sourceOptional == null ? null : sourceOptional.copy(sourceOptional.getTag(), sourceOptional.getContent());
            label = snapshot.label;
        }


        @NotNull
        public final KernelSnapshot build() {
            // The marker argument is always 0 here, and the public constructor does not keep it.
            return new KernelSnapshot(label, featureDescriptor, featureVersion, message, optionalTlv, kernelId, (byte) 0);
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Fields are joined with ", " and no length limit (-1); an absent optional TLV prints as
        // null.
        return CollectionsKt.joinToString(CollectionsKt.listOf(new Object[]{message.toString(), Integer.valueOf(sequence), label, featureDescriptor.toHexString(), featureVersion.toHexString(), optionalTlv != null ? optionalTlv.toHexString() : null}), ", ", "", "", -1, "...", null);
    }


    @NotNull
    final Tlv featureVersion;

    @NotNull
    final Message message;

    @Nullable
    final Tlv optionalTlv;

    int sequence;

    @NotNull
    final Tlv featureDescriptor;

    String label;

    private KernelSnapshot(String label, Tlv featureDescriptor, Tlv featureVersion, Message message, Tlv optionalTlv, int sequence) {
        this.label = label;
        this.featureDescriptor = featureDescriptor;
        this.featureVersion = featureVersion;
        this.message = message;
        this.optionalTlv = optionalTlv;
        this.sequence = sequence;
    }

    public KernelSnapshot(String label, Tlv featureDescriptor, Tlv featureVersion, Message message, Tlv optionalTlv, int sequence, byte marker) {
        this(label, featureDescriptor, featureVersion, message, optionalTlv, sequence);
    }
}
