# Confirm page of the stock self-declaration: the declared stock.
lbldeclarestk|Label||10|5|280|500|
