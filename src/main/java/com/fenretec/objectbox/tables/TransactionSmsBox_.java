/*
 * Describes the TransactionSmsBox entity to the ObjectBox runtime: its stored name, numeric entity
 * id, ordered property descriptors, which property is the id, how cursors are created and how an
 * object's id is read. Every piece is a static singleton built when the class initializes. The
 * EntityInfo methods only return those shared values, so the one __INSTANCE serves every caller.
 */
package com.fenretec.objectbox.tables;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated metadata.
 */
public final class TransactionSmsBox_ implements EntityInfo<TransactionSmsBox> {

    public static final String __DB_NAME = "TransactionSmsBox";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "TransactionSmsBox";

    /**
     * Must stay above the Property fields, because each passes it to its constructor and static
     * initializers run in textual order; declared later, they would receive null.
     */
    public static final TransactionSmsBox_ __INSTANCE = new TransactionSmsBox_();

    /**
     * Arguments are the entity info, the position index, the model property id, the Java type and
     * the name. The index follows declaration order 0 to 19, but the model id need not: uuid has
     * index 2 and id 20, while transactionCategory has index 12 and id 19. The extra true and name
     * on id mark it as the id property.
     */
    public static final Property<TransactionSmsBox>
            id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id"),
            smsId = new Property<>(__INSTANCE, 1, 2, Integer.class, "smsId"),
            uuid = new Property<>(__INSTANCE, 2, 20, String.class, "uuid"),
            smsSender = new Property<>(__INSTANCE, 3, 3, String.class, "smsSender"),
            smsBody = new Property<>(__INSTANCE, 4, 4, String.class, "smsBody"),
            transactionAmt = new Property<>(__INSTANCE, 5, 5, Double.class, "transactionAmt"),
            merchant = new Property<>(__INSTANCE, 6, 6, String.class, "merchant"),
            referenceNo = new Property<>(__INSTANCE, 7, 7, String.class, "referenceNo"),
            bankName = new Property<>(__INSTANCE, 8, 8, String.class, "bankName"),
            accountTypeEnum = new Property<>(__INSTANCE, 9, 9, String.class, "accountTypeEnum"),
            accountNo = new Property<>(__INSTANCE, 10, 10, String.class, "accountNo"),
            accountName = new Property<>(__INSTANCE, 11, 11, String.class, "accountName"),
            transactionCategory = new Property<>(__INSTANCE, 12, 19, String.class, "transactionCategory"),
            transactionTypeEnum = new Property<>(__INSTANCE, 13, 12, String.class, "transactionTypeEnum"),
            transactionKeyword = new Property<>(__INSTANCE, 14, 13, String.class, "transactionKeyword"),
            transactionModeEnum = new Property<>(__INSTANCE, 15, 14, String.class, "transactionModeEnum"),
            amountAvailable = new Property<>(__INSTANCE, 16, 15, String.class, "amountAvailable"),
            amountOutstanding = new Property<>(__INSTANCE, 17, 16, String.class, "amountOutstanding"),
            hide = new Property<>(__INSTANCE, 18, 17, Integer.class, "hide"),
            smsDateTime = new Property<>(__INSTANCE, 19, 18, Long.class, "smsDateTime");

    /**
     * Entries are listed in index order, so __ALL_PROPERTIES[i] is the property whose index is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TransactionSmsBox>[] __ALL_PROPERTIES = new Property[]{
            id,
            smsId,
            uuid,
            smsSender,
            smsBody,
            transactionAmt,
            merchant,
            referenceNo,
            bankName,
            accountTypeEnum,
            accountNo,
            accountName,
            transactionCategory,
            transactionTypeEnum,
            transactionKeyword,
            transactionModeEnum,
            amountAvailable,
            amountOutstanding,
            hide,
            smsDateTime
    };

    public static final Property<TransactionSmsBox> __ID_PROPERTY = id;

    public static final CursorFactory<TransactionSmsBox> __CURSOR_FACTORY = new TransactionSmsBoxCursor.Factory();

    @Internal
    static final TransactionSmsBoxIdGetter __ID_GETTER = new TransactionSmsBoxIdGetter();

    @Override
    public String getEntityName() {
        // Returns the same literal as __ENTITY_NAME, so a rename has to change both places.
        return "TransactionSmsBox";
    }

    @Override
    public Class<TransactionSmsBox> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final Class<TransactionSmsBox> __ENTITY_CLASS = TransactionSmsBox.class;

    @Override
    public String getDbName() {
        // Same value as __DB_NAME; both must change together.
        return "TransactionSmsBox";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<TransactionSmsBox>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TransactionSmsBox> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TransactionSmsBox> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TransactionSmsBox> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns 2, which must match the entity id used by the cursor and the stored model.
        return __ENTITY_ID;
    }

    @Internal
    static final class TransactionSmsBoxIdGetter implements IdGetter<TransactionSmsBox> {
        /**
         * Reads the id through the entity's getter, so ObjectBox needs no reflection; passing a
         * null object throws NullPointerException.
         */
        @Override
        public long getId(TransactionSmsBox object) {
            return object.getId();
        }
    }
}
