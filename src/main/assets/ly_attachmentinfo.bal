# Attach Info page: the attachment list.
clv2|customlistview||0|0|-1|-1
