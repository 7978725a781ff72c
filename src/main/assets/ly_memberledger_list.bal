# One ledger line (150 dip): number, date, type, document number, amount and balance.
lblcnt|Label||5|5|30|20
lbldate|Label||40|5|120|20
lbltype|Label||165|5|150|20
lbldocno|Label||40|35|275|20
label1|Label||40|65|100|20|Amount
lblamt|Label||145|65|170|20
label2|Label||40|95|100|20|Balance
lblbalc|Label||145|95|170|20
