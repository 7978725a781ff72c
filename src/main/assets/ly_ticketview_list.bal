# One ticket card (350 dip). The order matters: the list reads child 2 (ticket no), 4 (status) and 27 (urgent flag).
lblrowno|Label||5|2|40|24
lblticketno|Label||50|2|100|24|Ticket No
lblticketnovalue|Label||150|2|160|24
lblstatus|Label||5|28|100|24|Status
lblstatusvalue|Label||110|28|200|24
lbltitle|Label||5|54|100|24|Title
lbltitlevalue|Label||110|54|200|24
lblcreatedate|Label||5|80|100|24|Created
lblcreatedatevalue|Label||110|80|200|24
lblcit|Label||5|106|100|24|In Charge
lblcitvalue|Label||110|106|200|24
lbllastupdate|Label||5|132|100|24|Last Update
lbllastupdatevalue|Label||110|132|200|24
lblcategory|Label||5|158|100|24|Category
lblcategoryvalue|Label||110|158|200|24
lbltype|Label||5|184|100|24|Type
lbltypevalue|Label||110|184|200|24
lblsubject|Label||5|210|100|24|Subject
lblsubjectvalue|Label||110|210|200|24
lblreftype|Label||5|236|100|24|Ref Type
lblreftypevalue|Label||110|236|200|24
lblrefno|Label||5|262|100|24|Ref No
lblrefnovalue|Label||110|262|200|24
lblsalesno|Label||5|288|100|24|Sales No
lblsalesnovalue|Label||110|288|200|24
btngodetail|Button||200|314|110|34|Detail
btncaution|Button||5|314|40|34|!
lblisurgent|Label||50|314|40|34
