/*
 * Writes TransactionSmsBox objects into the store through the native cursor handle supplied by the
 * library. put reads every property from the entity and sends them in four calls: three that each
 * carry four strings, then a final mixed call with the object id, the last three strings, the
 * numeric values and the completion flag, whose return is the stored id. The first call must carry
 * PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, so any new property has to be written between
 * them. Property ids come from the TransactionSmsBox_ metadata, and Factory lets the store create
 * one of these cursors per transaction.
 */
package com.fenretec.objectbox.tables;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "TransactionSmsBox".
 */
@SuppressWarnings("unused")
public final class TransactionSmsBoxCursor extends Cursor<TransactionSmsBox> {
    /**
     * Reads the id field of an entity for getId; it comes from the TransactionSmsBox_ metadata.
     */
    @SuppressWarnings("unused")
    private final static TransactionSmsBox_.TransactionSmsBoxIdGetter ID_GETTER = TransactionSmsBox_.__ID_GETTER;

    /**
     * Property ids are copied once into static ints so each put reuses them; a nonzero id in a
     * collect call tells the store which property the paired value belongs to.
     */
    private final static int __ID_smsId = TransactionSmsBox_.smsId.id;
    private final static int __ID_uuid = TransactionSmsBox_.uuid.id;
    private final static int __ID_smsSender = TransactionSmsBox_.smsSender.id;
    private final static int __ID_smsBody = TransactionSmsBox_.smsBody.id;
    private final static int __ID_transactionAmt = TransactionSmsBox_.transactionAmt.id;
    private final static int __ID_merchant = TransactionSmsBox_.merchant.id;
    private final static int __ID_referenceNo = TransactionSmsBox_.referenceNo.id;
    private final static int __ID_bankName = TransactionSmsBox_.bankName.id;
    private final static int __ID_accountTypeEnum = TransactionSmsBox_.accountTypeEnum.id;
    private final static int __ID_accountNo = TransactionSmsBox_.accountNo.id;
    private final static int __ID_accountName = TransactionSmsBox_.accountName.id;
    private final static int __ID_transactionCategory = TransactionSmsBox_.transactionCategory.id;
    private final static int __ID_transactionTypeEnum = TransactionSmsBox_.transactionTypeEnum.id;
    private final static int __ID_transactionKeyword = TransactionSmsBox_.transactionKeyword.id;
    private final static int __ID_transactionModeEnum = TransactionSmsBox_.transactionModeEnum.id;
    private final static int __ID_amountAvailable = TransactionSmsBox_.amountAvailable.id;
    private final static int __ID_amountOutstanding = TransactionSmsBox_.amountOutstanding.id;
    private final static int __ID_hide = TransactionSmsBox_.hide.id;
    private final static int __ID_smsDateTime = TransactionSmsBox_.smsDateTime.id;


    public TransactionSmsBoxCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TransactionSmsBox_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TransactionSmsBox entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(TransactionSmsBox entity) {
        String uuid = entity.getUuid();
        // An id of 0 marks the slot empty, so a null string is skipped rather than written; for
        // example, a null uuid makes __id20 0 and the property reads back as null.
        int __id20 = uuid != null ? __ID_uuid : 0;
        String smsSender = entity.getSmsSender();
        int __id3 = smsSender != null ? __ID_smsSender : 0;
        String smsBody = entity.getSmsBody();
        int __id4 = smsBody != null ? __ID_smsBody : 0;
        String merchant = entity.getMerchant();
        int __id6 = merchant != null ? __ID_merchant : 0;

        // The object id is 0 in this call and the middle calls; only the final call supplies the
        // entity's real id.
        collect400000(
                cursor, 0, PUT_FLAG_FIRST,
                __id20, uuid, __id3, smsSender, __id4, smsBody, __id6, merchant);

        String referenceNo = entity.getReferenceNo();
        int __id7 = referenceNo != null ? __ID_referenceNo : 0;
        String bankName = entity.getBankName();
        int __id8 = bankName != null ? __ID_bankName : 0;
        String accountTypeEnum = entity.getAccountTypeEnum();
        int __id9 = accountTypeEnum != null ? __ID_accountTypeEnum : 0;
        String accountNo = entity.getAccountNo();
        int __id10 = accountNo != null ? __ID_accountNo : 0;

        collect400000(
                cursor, 0, 0,
                __id7, referenceNo, __id8, bankName, __id9, accountTypeEnum, __id10, accountNo);

        String accountName = entity.getAccountName();
        int __id11 = accountName != null ? __ID_accountName : 0;
        String transactionCategory = entity.getTransactionCategory();
        int __id19 = transactionCategory != null ? __ID_transactionCategory : 0;
        String transactionTypeEnum = entity.getTransactionTypeEnum();
        int __id12 = transactionTypeEnum != null ? __ID_transactionTypeEnum : 0;
        String transactionKeyword = entity.getTransactionKeyword();
        int __id13 = transactionKeyword != null ? __ID_transactionKeyword : 0;

        collect400000(
                cursor, 0, 0,
                __id11, accountName, __id19, transactionCategory, __id12, transactionTypeEnum, __id13, transactionKeyword);

        String transactionModeEnum = entity.getTransactionModeEnum();
        int __id14 = transactionModeEnum != null ? __ID_transactionModeEnum : 0;
        String amountAvailable = entity.getAmountAvailable();
        int __id15 = amountAvailable != null ? __ID_amountAvailable : 0;
        String amountOutstanding = entity.getAmountOutstanding();
        int __id16 = amountOutstanding != null ? __ID_amountOutstanding : 0;
        // The numeric properties are boxed and may be null, so each gets the same 0-id treatment
        // as the strings.
        Long smsDateTime = entity.getSmsDateTime();
        int __id18 = smsDateTime != null ? __ID_smsDateTime : 0;
        Integer smsId = entity.getSmsId();
        int __id2 = smsId != null ? __ID_smsId : 0;
        Integer hide = entity.getHide();
        int __id17 = hide != null ? __ID_hide : 0;
        Double transactionAmt = entity.getTransactionAmt();
        int __id5 = transactionAmt != null ? __ID_transactionAmt : 0;

        // The conditional value avoids unboxing a null, which would throw NullPointerException: a
        // null hide gives __id17 0 and passes 0, which the store ignores because the id is 0. The
        // 0, null pair and the trailing zero pairs are slots with no property. An entity id of 0
        // asks the store for a new id, while a nonzero id replaces the stored object with that id.
        long __assignedId = collect313311(
                cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id14, transactionModeEnum, __id15, amountAvailable, __id16, amountOutstanding, 0, null, __id18, __id18 != 0 ? smsDateTime : 0, __id2, __id2 != 0 ? smsId : 0, __id17, __id17 != 0 ? hide : 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __id5, __id5 != 0 ? transactionAmt : 0);
        // Writing the assigned id back means a later put of the same object updates it instead of
        // inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Handed to the store so it can wrap a transaction's native cursor handle in this typed
     * cursor.
     */
    static final class Factory implements CursorFactory<TransactionSmsBox> {
        @Override
        public Cursor<TransactionSmsBox> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TransactionSmsBoxCursor(tx, cursor, boxStore);
        }
    }
}
