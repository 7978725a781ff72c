# One claim of the history (210 dip): its fields and the detail button (tag = claim number).
lblrowno|Label||10|0|40|22
lblclaimno|Label||50|0|260|22|||textsize=16
lblclaimtitle|Label||10|24|300|22
lblclaimtype|Label||10|46|300|22
lblclaimamout|Label||10|68|300|22
lblrequestdate|Label||10|90|300|22
lblstepname|Label||10|112|300|22
lblstatus|Label||10|134|300|22
btngodetail|Button||0|160|320|44|View Detail
