(: The part names of the events of the condition given as context. :)
distinct-values(.//*:event/@part-name[. != ''])
